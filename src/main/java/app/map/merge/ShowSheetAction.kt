package app.map.merge

import androidx.compose.runtime.MutableState

/**
 * Sets the given flag state to true. Used as the click action of the list icon.
 */
class ShowSheetAction(
    private val flag: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Only raises the flag; the screen clears it after launching the expand, so repeated clicks
     * re-trigger.
     */
    override fun invoke() { flag.value = true }
}
