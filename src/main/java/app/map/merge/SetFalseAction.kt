package app.map.merge

import kotlin.jvm.internal.Lambda
import s0.h1_2

/**
 * Callback that sets the given boolean state to false.
 */
class SetFalseAction(
    val state: h1_2<Boolean>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
