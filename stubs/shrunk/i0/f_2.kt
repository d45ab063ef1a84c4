// Stands for the shrinker's names of Compose foundation's shapes: i0.f_2 the RoundedCornerShape makers
// (dp as Float, percent as Int).
package i0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
