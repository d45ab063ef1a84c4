/*
 * Builds Coil async image painters using a loader picked from the composition.
 * rememberImagePainter installs a state transform only when a placeholder or error painter is
 * given, and a state listener only when a callback is given. Otherwise Coil's defaults are used.
 * rememberImageFromUrl always uses the defaults.
 */
package app.painter

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.imageLoader
import coil.compose.AsyncImagePainter as ImagePainter
import coil.compose.rememberAsyncImagePainter as rememberPainter

@Composable
fun rememberImagePainter(
    data: Any?,
    placeholder: Painter? = null,
    error: Painter? = null,
    onSuccess: ((ImagePainter.State.Success) -> Unit)? = null,
    onError: ((ImagePainter.State.Error) -> Unit)? = null,
): ImagePainter {
    // Missing data is shown with the error painter.
    val fallback: Painter? = error
    return rememberPainter(
        data,
        rememberLoader(),
        if (placeholder == null && error == null && fallback == null) {
            ImagePainter.DefaultTransform
        } else {
            StateTransformer(placeholder, fallback, error)
        },
        if (onSuccess == null && onError == null) {
            null
        } else {
            // onStart is passed as null, so Loading states trigger no callback here.
            StateEventDispatcher(null, onSuccess, onError)
        },
        ContentScale.Fit,
        DrawScope.DefaultFilterQuality,
    )
}

@Composable
fun rememberImageFromUrl(
    data: String,
): ImagePainter {
    return rememberPainter(
        data,
        rememberLoader(),
        ImagePainter.DefaultTransform,
        null,
        ContentScale.Fit,
        DrawScope.DefaultFilterQuality,
    )
}

/**
 * A loader provided through DefaultsHolder wins; when it is null, the current context's loader is
 * used.
 */
@Composable
inline fun rememberLoader(): ImageLoader {
    // Use the provided loader, else the one for the current context.
    return DefaultsHolder.localImageLoader.current ?: LocalContext.current.imageLoader
}
