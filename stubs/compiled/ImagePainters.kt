// Coil's compose painter in compiled form (composer, $changed, $default): rememberImagePainter and
// rememberImageFromUrl hand on to the project's copies in app.painter.
package compiled

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.painter.rememberImageFromUrl
import app.painter.rememberImagePainter
import coil.compose.AsyncImagePainter

object ImagePainters {
    fun rememberImagePainter(
        data: Any?, placeholder: Painter?, error: Painter?, onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
        onError: ((AsyncImagePainter.State.Error) -> Unit)?, composer: Composer, changed: Int, default: Int
    ): AsyncImagePainter = value(composer) { rememberImagePainter(data, placeholder, error, onSuccess, onError) }

    fun rememberImageFromUrl(data: String?, composer: Composer): AsyncImagePainter = value(composer) { rememberImageFromUrl(data.toString()) }
}
