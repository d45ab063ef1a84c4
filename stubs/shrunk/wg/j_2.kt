// Stands for the shrinker's name of Kotlin's string helpers (wg.j_2, StringsKt): a0 is equals(other, ignoreCase).
package wg

object j_2 {
    @JvmStatic fun a0(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
