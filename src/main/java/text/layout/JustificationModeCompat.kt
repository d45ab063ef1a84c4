package text.layout

import android.text.StaticLayout

/**
 * Passes the builder straight to LineBreakHelper; callers must check for API 26 or above first.
 */
internal object JustificationModeCompat {
  internal fun applyJustificationMode(builder: StaticLayout.Builder, mode: Int) {
    LineBreakHelper.applyOption(builder, mode)
  }
}
