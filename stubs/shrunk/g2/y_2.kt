// Stands for the shrinker's name of Compose text's TextRange accessors (g2.y_2) on a packed range
// (start in the high 32 bits, end in the low): f min, e max, d length.
package g2

import androidx.compose.ui.text.TextRange

object y_2 {
    private fun range(packed: Long) = TextRange((packed shr 32).toInt(), packed.toInt())
    @JvmStatic fun f(packed: Long): Int = range(packed).min
    @JvmStatic fun e(packed: Long): Int = range(packed).max
    @JvmStatic fun d(packed: Long): Int = range(packed).length
}
