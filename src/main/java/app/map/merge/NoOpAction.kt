/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.map.merge

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
