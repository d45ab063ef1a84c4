package text.layout

import android.text.StaticLayout

/**
 * Sets the builder's use of the fallback fonts' line spacing; callers must check for API 28 or above first.
 */
internal object FallbackSpacingCompat {
  internal fun applyFallbackLineSpacing(builder: StaticLayout.Builder, enabled: Boolean) {
    builder.setUseLineSpacingFromFallbacks(enabled)
  }
}
