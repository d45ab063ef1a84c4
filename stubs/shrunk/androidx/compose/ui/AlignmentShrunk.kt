// Stands for the shrinker's names of Alignment's companion constants read as `Alignment.a` ... (the same
// letters as e1.a_2.a_3, in declaration order).
package androidx.compose.ui

val Alignment.Companion.a: Alignment get() = TopStart
val Alignment.Companion.c: Alignment get() = TopEnd
val Alignment.Companion.e: Alignment get() = Center
val Alignment.Companion.f: Alignment get() = CenterEnd
val Alignment.Companion.i: Alignment.Vertical get() = CenterVertically
