package app.painter

import coil.compose.AsyncImagePainter as ImagePainter
import androidx.compose.ui.graphics.painter.Painter
import coil.request.NullRequestDataException

/**
 * Swaps in the configured painter for Loading and Error states. A null painter passes the state
 * through unchanged.
 */
class StateTransformer(
    val placeholder: Painter?,
    val fallback: Painter?,
    val error: Painter?
) : (ImagePainter.State) -> ImagePainter.State {
    override fun invoke(state: ImagePainter.State): ImagePainter.State {
        return when {

            state is ImagePainter.State.Loading -> {
                // Only transform the state if a placeholder is set.
                placeholder?.let { ImagePainter.State.Loading(it) } ?: state
            }

            state is ImagePainter.State.Error -> {
                val result = state.result
                // NullRequestDataException marks missing data, which gets the fallback painter instead of
                // the error painter.
                if (result.throwable is NullRequestDataException) {
                    // Only transform the state if a fallback is set.
                    fallback?.let { ImagePainter.State.Error(it, result) } ?: state
                } else {
                    // Only transform the state if an error is set.
                    error?.let { ImagePainter.State.Error(it, result) } ?: state
                }
            }

            else -> {
                // All other states are returned unchanged.
                state
            }
        }
    }
}
