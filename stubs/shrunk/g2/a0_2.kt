// Stands for the shrinker's name of Compose UI geometry's Offset file (g2.a0_2): b(x, y) is Offset(x, y), packed.
package g2

import androidx.compose.ui.geometry.Offset

object a0_2 {
    fun b(x: Float, y: Float): Long = Offset(x, y).packedValue
}
