// Stands for the shrinker's names of Compose foundation's shapes: i0.f_2 the RoundedCornerShape makers
// (dp as Float, percent as Int) and CircleShape, i0.e_2 RoundedCornerShape.
package i0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

typealias e_2 = RoundedCornerShape
object f_2 {
    val a: RoundedCornerShape = CircleShape
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
