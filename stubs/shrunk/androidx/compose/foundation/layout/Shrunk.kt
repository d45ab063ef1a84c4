// Stands for the shrinker's names of Compose foundation's layout modifiers: b_2.a aspectRatio, e_2 the paddings (dp
// as Float), f_2 the sizes.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import s0.d

object b_2 {
    fun a(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}
object e_2 {
    fun c(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
    fun d(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    fun e(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    fun f(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    /** The $default form without the bottom: a set bit takes 0 dp. */
    fun f(modifier: Modifier, start: Float, top: Float, end: Float, default: Int): Modifier =
        modifier.padding(if (default.d(0)) 0.dp else start.dp, if (default.d(1)) 0.dp else top.dp, if (default.d(2)) 0.dp else end.dp, 0.dp)
}
object f_2 {
    fun c(modifier: Modifier): Modifier = modifier.fillMaxSize()
    fun f(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    fun r(): Modifier = Modifier.wrapContentWidth()
}
