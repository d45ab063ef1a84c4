// Stands for the shrinker's name of Compose runtime's mutableStateOf (a4.a_2.P), the structural-equality form.
package a4

object a_2 {
    fun <T> P(value: T): s0.h1_2<T> = androidx.compose.runtime.mutableStateOf(value)
}
