// Stands for the shrinker's name of Kotlin's Function0 (ge.a_2).
package ge

typealias a_2<R> = () -> R
