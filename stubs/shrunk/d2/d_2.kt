// Stands for the shrinker's name of Compose UI's painterResource (d2.d_2.a: drawable id, composer).
package d2

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import s0.value

object d_2 {
    fun a(id: Any?, composer: s0.j_2): Painter = value(composer) { painterResource(id as Int) }
}
