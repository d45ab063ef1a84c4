package text.layout

import android.text.StaticLayout

/**
 * Sets the builder's justification mode; callers must check for API 26 or above first.
 */
internal object JustificationModeCompat {
  /**
   * Below API 26 this call fails with NoSuchMethodError.
   */
  internal fun applyJustificationMode(builder: StaticLayout.Builder, mode: Int) {
    builder.setJustificationMode(mode)
  }
}
