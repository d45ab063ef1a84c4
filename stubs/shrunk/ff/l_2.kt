// Stands for the shrinker's name of Compose UI's Modifier.clip (ff.l_2.j).
package ff

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object l_2 {
    fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
