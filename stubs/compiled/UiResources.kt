// Compose UI's painterResource in compiled form (drawable id, composer).
package compiled

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object UiResources {
    fun painterResource(id: Any?, composer: Composer): Painter = value(composer) { painterResource(id as Int) }
}
