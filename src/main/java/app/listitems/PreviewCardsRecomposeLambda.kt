/*
 * Re-runs PreviewScreens.PreviewCards with the captured flags plus bit 0x1 when a recompose scope
 * calls it; the changed argument it receives is ignored.
 */
package app.listitems

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class PreviewCardsRecomposeLambda(private val composables: PreviewScreens,
                                           private val changedFlags: Int):
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PreviewScreens.PreviewCards(composables, composer, changedFlags or 0x1)
    }
}
