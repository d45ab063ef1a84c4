// Stands for the shrinker's name of Kotlin's JvmInline annotation (fe.a_2): the mark of a value class.
package fe

typealias a_2 = JvmInline
