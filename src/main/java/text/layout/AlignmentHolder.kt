/*
 * Finds ALIGN_LEFT and ALIGN_RIGHT among Layout.Alignment's values by name, once at first use.
 * Either stays ALIGN_NORMAL if no constant of that name exists.
 */
package text.layout

import android.text.Layout

internal object AlignmentHolder {
  internal val ALIGN_LEFT: Layout.Alignment
  internal val ALIGN_RIGHT: Layout.Alignment

  init {
    val alignments = Layout.Alignment.values()
    var left = Layout.Alignment.ALIGN_NORMAL
    var right = left
    for (alignment in alignments) {
      if (alignment.name == "ALIGN_LEFT") {
        left = alignment
      } else if (alignment.name == "ALIGN_RIGHT") {
        right = alignment
      }
    }
    ALIGN_LEFT = left
    ALIGN_RIGHT = right
  }
}
