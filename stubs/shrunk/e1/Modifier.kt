// Stands for the shrinker's names of Compose UI's Modifier (e1.f_2) and its companion (`e1.f_2.a_2.b`: the empty
// Modifier); the using files import `e1.a_2` to reach the companion's member.
package e1

import androidx.compose.ui.Modifier

typealias f_2 = Modifier
object ModifierCompanion { val b: Modifier = Modifier }
val Modifier.Companion.a_2: ModifierCompanion get() = ModifierCompanion
/** Modifier.then. */
fun Modifier.n(other: Modifier): Modifier = then(other)
