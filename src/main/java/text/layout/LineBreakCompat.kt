package text.layout

import android.text.StaticLayout

/**
 * Passes the builder straight to LineBreakHelper; callers must check for API 26 or above first.
 */
internal object LineBreakCompat {
  internal fun applyLineBreakOption(builder: StaticLayout.Builder, mode: Int) {
    LineBreakHelper.applyOption(builder, mode)
  }
}
