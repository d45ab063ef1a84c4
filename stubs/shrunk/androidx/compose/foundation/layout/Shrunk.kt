// Stands for the shrinker's names of Compose foundation's layout modifiers: b_2.a aspectRatio, c_2.a
// BoxScopeInstance, e_2 the paddings (dp as Float), f_2 the sizes; and Box and the measure policies in compiled form.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import s0.d

object b_2 {
    fun a(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
}
object c_2 {
    val a = BoxScopeA
}
/** BoxScopeInstance, with align as `a`. */
object BoxScopeA {
    fun a(modifier: Modifier, alignment: androidx.compose.ui.Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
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
/** Box and the layouts' measure policies under their own names in compiled form (composer and $changed last), as
 *  app/listitems calls them. */
fun Box(modifier: Modifier, composer: s0.j_2, changed: Int) = c0.g_2.a(modifier, composer, changed)
fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: s0.j_2, changed: Int) =
    c0.d1_2.a(arrangement, alignment, composer)
fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: s0.j_2, changed: Int) =
    c0.o_2.a(arrangement, alignment, composer)
fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: s0.j_2, changed: Int) =
    c0.g_2.c(alignment, propagateMinConstraints, composer)
