// Stands for the shrinker's names of Coil's compose painter: l6.i_2.b / l6.i_2.a (compiled form: composer, $changed,
// $default) hand on to the project's copies app.painter.rememberImagePainter / rememberImageFromUrl.
package l6

import androidx.compose.ui.graphics.painter.Painter
import app.painter.rememberImageFromUrl
import app.painter.rememberImagePainter
import coil.compose.AsyncImagePainter
import s0.value

object i_2 {
    fun b(
        data: Any?, placeholder: Painter?, error: Painter?, onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
        onError: ((AsyncImagePainter.State.Error) -> Unit)?, composer: s0.j_2, changed: Int, default: Int
    ): AsyncImagePainter = value(composer) { rememberImagePainter(data, placeholder, error, onSuccess, onError) }

    fun a(data: String?, composer: s0.j_2): AsyncImagePainter = value(composer) { rememberImageFromUrl(data.toString()) }
}
