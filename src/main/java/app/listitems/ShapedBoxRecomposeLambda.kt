/*
 * Re-runs PreviewScreens.ShapedBox with the size, shape and flags captured when the lambda was
 * created. Bit 0x1 is set in those flags, and the changed value passed in by the recompose scope
 * is ignored.
 */
package app.listitems

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ShapedBoxRecomposeLambda(private val composables: PreviewScreens,
                                        private val size: Float,
                                        private val shape: Shape,
                                        private val changedFlags: Int):
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PreviewScreens.ShapedBox(composables, size, shape, composer, changedFlags or 0x1)
    }
}
