/*
 * Holds two item contents that ignore their scope and index, one for a lazy grid and one for a
 * lazy list. Each is a single shared instance wrapped once in a ComposableLambda with a fixed key.
 * When invoked, each calls PreviewScreens.PreviewCards or PreviewScreens.PreviewRows, passing
 * flags 8.
 */
package app.listitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal object ItemLambdas {
    class CardsItemLambda private constructor() : Lambda<Unit>(4),
        Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
        override fun invoke(
            itemScope: LazyGridItemScope,
            index: Int,
            composer: Composer,
            changed: Int
        ) {
            // The content is skipped only when the masked change bits equal 0x80 and the composer
            // allows skipping; otherwise the preview is composed again.
            if (changed and 0x281 == 0x80 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            PreviewScreens.PreviewCards(PreviewScreens.instance, composer, 8)
        }

        companion object {
            /**
             * The private constructor together with this instance keeps one object per class, and
             * that object is what the lambdas below wrap.
             */
            val instance = CardsItemLambda()
        }
    }

    class RowsItemLambda private constructor() : Lambda<Unit>(4),
        Function4<LazyItemScope, Int, Composer, Int, Unit> {
        override fun invoke(
            itemScope: LazyItemScope,
            index: Int,
            composer: Composer,
            changed: Int
        ) {
            if (changed and 0x281 == 0x80 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            PreviewScreens.PreviewRows(PreviewScreens.instance, composer, 8)
        }

        companion object {
            val instance = RowsItemLambda()
        }
    }

    /**
     * This is created when ItemLambdas is first accessed. The false argument builds the lambda
     * without tracking.
     */
    val cardsLambda: ComposableLambda = composableLambdaInstance(
        -1442278483,
        false,
        CardsItemLambda.instance
    )
    val rowsLambda: ComposableLambda = composableLambdaInstance(
        -1576533538,
        false,
        RowsItemLambda.instance
    )
}
