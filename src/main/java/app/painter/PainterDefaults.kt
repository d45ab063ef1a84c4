/*
 * Holds a zero flags constant; init builds fixed zero-size constraints on first access.
 */
package app.painter

import androidx.compose.ui.unit.Constraints

object PainterDefaults {
    const val DEFAULT_FLAGS: Int = 0.or(0)

    init {
        Constraints.fixed(0, 0)
    }
}
