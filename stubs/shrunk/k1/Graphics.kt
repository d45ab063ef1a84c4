// Stands for the shrinker's names of Compose UI graphics: k1.v_2 Color (made from its packed Long; its companion's
// colours, packed, as the compiled code reads them), k1.x_2 the Int/ARGB converters, k1.p_2 and k1.t0_2 Brush, k1.v0_2 Shape.
package k1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

typealias v_2 = Color
typealias p_2 = androidx.compose.ui.graphics.Brush
typealias t0_2 = androidx.compose.ui.graphics.Brush
typealias v0_2 = androidx.compose.ui.graphics.Shape
fun v_2(packed: Long): Color = Color(packed.toULong())
/** Color's companion as `v_2.b` ...: b Transparent (Color), d LightGray and g Transparent (packed). */
val Color.Companion.b: Color get() = Transparent
val Color.Companion.d: Long get() = LightGray.value.toLong()
val Color.Companion.g: Long get() = Transparent.value.toLong()
object x_2 {
    /** Color(argb Int), packed. */
    fun b(argb: Int): Long = Color(argb).value.toLong()
    /** toArgb of a packed Color. */
    fun i(packed: Long): Int = Color(packed.toULong()).toArgb()
}
