/*
 * Forwards positional arguments plus a default mask to GradientHelper.flowLayout;
 * GradientHelper.instance resolves to this object.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import compiled.emit
import compiled.hasBit

/** `GradientHelper.instance.flowLayout(...)`: the compiled-form call of [GradientHelper.flowLayout] ($default mask last). */
object FlowLayoutCall {
    @Suppress("UNCHECKED_CAST")
    fun flowLayout(modifier: Modifier?, horizontalAlignment: Alignment.Horizontal?, verticalSpacing: Float, horizontalSpacing: Float,
                   content: Any, composer: Composer, changed: Int, default: Int) = emit(composer) {
        // Where default.hasBit(n) holds, the default (Modifier, Alignment.Start, 0f, 0f) replaces
        // that argument; otherwise the argument is used, so a null modifier or alignment then
        // throws at !!.
        GradientHelper.flowLayout(if (default.hasBit(0)) Modifier else modifier!!, if (default.hasBit(1)) Alignment.Start else horizontalAlignment!!,
            if (default.hasBit(2)) 0f else verticalSpacing, if (default.hasBit(3)) 0f else horizontalSpacing, content as @Composable () -> Unit)
    }
}
val GradientHelper.instance get() = FlowLayoutCall
