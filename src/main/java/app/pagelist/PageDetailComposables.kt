/*
 * Holds one shared composable lambda instance, pageItemIcon, which draws the page arrow from
 * PageLook. Callers reuse that field instead of building a new lambda, and the body is skipped
 * when the composer allows it.
 */
package app.pagelist

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import compiled.PageLook

object PageDetailComposables {

    @JvmField
    val pageItemIcon = composableLambdaInstance(1298271813, false, PageDetailContentLambda)

    object PageDetailContentLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

        override fun invoke(
            composer: Composer,
            changed: Int
        ) {
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                PageLook.pageArrow(composer, 8)
            }
        }
    }
}
