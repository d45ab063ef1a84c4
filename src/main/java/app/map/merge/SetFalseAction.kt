/*
 * A no-argument callback that writes false into the captured boolean state each time it is
 * invoked.
 */
package app.map.merge

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class SetFalseAction(
    val state: MutableState<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
