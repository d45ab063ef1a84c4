package text.layout

import android.text.StaticLayout

/**
 * Passes the flag straight to FallbackSpacingHelper; callers must check for API 28 or above first.
 */
internal object FallbackSpacingCompat {
  internal fun applyFallbackLineSpacing(builder: StaticLayout.Builder, enabled: Boolean) {
    FallbackSpacingHelper.applyEnabled(builder, enabled)
  }
}
