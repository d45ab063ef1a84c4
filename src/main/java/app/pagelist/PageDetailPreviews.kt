/*
 * Holds two shared composable lambda instances. emptyComposable renders nothing, and
 * contentComposable renders one group of shimmer lines from PageLook. Both skip their body when
 * the changed flags and the composer allow skipping.
 */
package app.pagelist

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.PageLook

object PageDetailPreviews {

    @JvmField
    val emptyComposable = composableLambdaInstance(1046580719, false, PageDetailEmptyLambda)

    object PageDetailEmptyLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

        override fun invoke(
            composer: Composer,
            changed: Int
        ) {

            // The skip check is the only code here, so even a full run of this lambda emits no UI.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }

    @JvmField
    val contentComposable = composableLambdaInstance(-208716405, false, PageDetailPreviewLambda)

    object PageDetailPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

        override fun invoke(
            composer: Composer,
            changed: Int
        ) {

            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                PageLook.shimmerLines(1, composer, 70)
            }
        }
    }
}
