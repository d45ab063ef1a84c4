package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import s0.d

/** `GradientHelper.instance.flowLayout(...)`: the compiled-form call of [GradientHelper.flowLayout] ($default mask last). */
object FlowLayoutCall {
    @Suppress("UNCHECKED_CAST")
    fun flowLayout(modifier: Modifier?, horizontalAlignment: Alignment.Horizontal?, verticalSpacing: Float, horizontalSpacing: Float,
                   content: Any, composer: Composer, changed: Int, default: Int) = s0.emit(composer) {
        GradientHelper.flowLayout(if (default.d(0)) Modifier else modifier!!, if (default.d(1)) Alignment.Start else horizontalAlignment!!,
            if (default.d(2)) 0f else verticalSpacing, if (default.d(3)) 0f else horizontalSpacing, content as @Composable () -> Unit)
    }
}
val GradientHelper.instance get() = FlowLayoutCall
