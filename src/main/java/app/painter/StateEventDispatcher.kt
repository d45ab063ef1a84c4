/*
 * Routes each Coil painter state to its matching optional callback. A null callback or the Empty
 * state does nothing. rememberImagePainter uses it as the state listener with onStart left null.
 */
package app.painter

import coil.compose.AsyncImagePainter as ImagePainter

class StateEventDispatcher(
    val onStart: ((ImagePainter.State.Loading) -> Unit)?,
    val onSuccess: ((ImagePainter.State.Success) -> Unit)?,
    val onError: ((ImagePainter.State.Error) -> Unit)?,
) : (ImagePainter.State) -> Unit {
    override fun invoke(state: ImagePainter.State) {
        when (state) {
            is ImagePainter.State.Loading -> onStart?.invoke(state)
            is ImagePainter.State.Success -> onSuccess?.invoke(state)
            is ImagePainter.State.Error -> onError?.invoke(state)
            is ImagePainter.State.Empty -> {}
        }
    }
}
