// Stands for the shrinker's names of Coil's compose painter: l6.i_2.b / l6.i_2.a (compiled form: composer, $changed,
// $default) hand on to the project's copies app.painter.rememberImagePainter / rememberImageFromUrl; l6.a_2.b_2.* are
// the painter's states (a_3 Empty, b_3 Error, c_2 Loading, d_2 Success) and `j()` reads the painter's state.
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

object a_2 {
    sealed class b_2 {
        object a_3 : b_2()
        object b_3 : b_2()
        object c_2 : b_2()
        object d_2 : b_2()
    }
}

fun AsyncImagePainter.j(): a_2.b_2 = when (state) {
    is AsyncImagePainter.State.Empty -> a_2.b_2.a_3
    is AsyncImagePainter.State.Error -> a_2.b_2.b_3
    is AsyncImagePainter.State.Loading -> a_2.b_2.c_2
    is AsyncImagePainter.State.Success -> a_2.b_2.d_2
}
