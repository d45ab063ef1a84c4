// Stands for the shrinker's outlined string builder (androidx.activity.o_2.c): text, number, text.
package androidx.activity

object o_2 {
    @JvmStatic fun c(head: String, value: Int, tail: String): StringBuilder = StringBuilder(head).append(value).append(tail)
}
