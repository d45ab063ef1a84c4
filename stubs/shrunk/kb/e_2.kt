// Stands for the shrinker's name of Compose text's TextRange(start, end) (kb.e_2.f), as its packed Long.
package kb

import androidx.compose.ui.text.TextRange

object e_2 {
    @JvmStatic fun f(start: Int, end: Int): Long = TextRange(start, end).let { (it.start.toLong() shl 32) or (it.end.toLong() and 0xFFFFFFFFL) }
}
