// Stands for the shrinker's names of Compose runtime's Composer (s0.j_2) and its members, as the compiled-form
// composables of the maker's view library call them; each hands on to the real Compose runtime.
package s0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

typealias j_2 = Composer

/** Runs a composable lambda with the caller's Composer: how a compiled-form call reaches a real composable. */
@Suppress("UNCHECKED_CAST")
fun emit(composer: j_2, content: @Composable () -> Unit) = (content as (j_2, Int) -> Unit).invoke(composer, 0)

/** Bit [i] of a `$default` mask: the parameter takes the library's default. */
fun Int.d(i: Int): Boolean = this and (1 shl i) != 0

/** Like [emit], for a composable that returns a value (remember..., painterResource, ...). */
@Suppress("UNCHECKED_CAST")
fun <T> value(composer: j_2, content: @Composable () -> T): T = (content as (j_2, Int) -> T).invoke(composer, 0)

/** Casts a composable lambda instance to the function type a library takes, without Kotlin's arity check (a
 *  ComposableLambda reports arity 2 whatever it is invoked as). */
@Suppress("UNCHECKED_CAST")
fun <T> Any.composableAs(): T = this as T
