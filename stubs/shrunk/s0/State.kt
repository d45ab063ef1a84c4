// Stands for the shrinker's name of Compose runtime's state type: h1_2 MutableState.
package s0

typealias h1_2<T> = androidx.compose.runtime.MutableState<T>
