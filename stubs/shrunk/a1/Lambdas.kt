// Stands for the shrinker's names of Compose runtime's composable-lambda helpers: a1.a_2 makes a
// ComposableLambda instance (key, block, tracked), a1.b_2.b the remembered one (composer, key, block).
package a1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
object b_2 {
    fun b(composer: s0.j_2, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
