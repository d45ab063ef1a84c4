// Stands for the shrinker's names of Compose UI graphics: k1.v_2 Color (made from its packed Long; its companion's
// colours, packed, as the compiled code reads them), k1.x_2 the Int/ARGB converters;
// k1.m_2 BlendModeColorFilter, k1.n_2 its framework helper, k1.a_2.b a blend mode's PorterDuff mode.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package k1

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidBlendMode
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.graphics.toArgb

typealias v_2 = Color
fun v_2(packed: Long): Color = Color(packed.toULong())
/** Color's companion as `v_2.d` ...: d LightGray and g Transparent (packed). */
val Color.Companion.d: Long get() = LightGray.value.toLong()
val Color.Companion.g: Long get() = Transparent.value.toLong()
object x_2 {
    /** Color(argb Int), packed. */
    fun b(argb: Int): Long = Color(argb).value.toLong()
    /** toArgb of a packed Color. */
    fun i(packed: Long): Int = Color(packed.toULong()).toArgb()
}
/** BlendModeColorFilter(packed colour, blend mode, the framework filter it stands on). */
fun m_2(color: Long, blendMode: Int, native: android.graphics.ColorFilter) = BlendModeColorFilter(Color(color.toULong()), BlendMode(blendMode), native)
object n_2 { val a = BlendModeFilters }
object BlendModeFilters {
    /** The framework's BlendModeColorFilter (API 29 and later). */
    fun a(color: Long, blendMode: Int) = android.graphics.BlendModeColorFilter(x_2.i(color), BlendMode(blendMode).toAndroidBlendMode())
}
object a_2 { fun b(blendMode: Int) = BlendMode(blendMode).toPorterDuffMode() }
