/*
 * Holds a composable lambda, created once with a fixed key, whose body either skips when nothing
 * has changed or otherwise emits nothing at all.
 */
package app.postlist

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

val contentLambda = composableLambdaInstance(-1188641379, false, object : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd() // nothing changed: skip the group
        }
    }
})
