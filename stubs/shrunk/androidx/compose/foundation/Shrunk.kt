// Stands for the shrinker's names of Compose foundation's modifiers: c_2 the backgrounds (a: brush, shape, alpha
// with a $default mask; b: colour and shape; c: colour), e_2.c Modifier.clickable.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import s0.d

object c_2 {
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier =
        modifier.background(brush, if (default.d(1)) RectangleShape else shape!!)
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
    fun c(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
}
object e_2 {
    /** [onClick] is a `() -> Unit`, some written as a Lambda subclass. */
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, onClick: Any): Modifier = modifier.clickable(onClick = onClick as () -> Unit)
}
