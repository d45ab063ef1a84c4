// Stands for Compose ui-graphics' ColorKt (toArgb), which the shrinker moved under this name.
package color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorHelper {
    @JvmStatic
    fun toArgb(color: Color): Int = color.toArgb()
}
