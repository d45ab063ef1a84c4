// How the compiled-form composables of the maker's view library reach the real Compose runtime: a composable lambda
// run with the caller's Composer, the bits of a $default mask, and the cast of a composable lambda instance.
package compiled

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs a composable lambda with the caller's Composer: how a compiled-form call reaches a real composable. */
@Suppress("UNCHECKED_CAST")
fun emit(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit).invoke(composer, 0)

/** Bit [i] of a `$default` mask: the parameter takes the library's default. */
fun Int.hasBit(i: Int): Boolean = this and (1 shl i) != 0

/** Like [emit], for a composable that returns a value (remember..., painterResource, ...). */
@Suppress("UNCHECKED_CAST")
fun <T> value(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T).invoke(composer, 0)

/** Casts a composable lambda instance to the function type a library takes, without Kotlin's arity check (a
 *  ComposableLambda reports arity 2 whatever it is invoked as). */
@Suppress("UNCHECKED_CAST")
fun <T> Any.composableAs(): T = this as T
