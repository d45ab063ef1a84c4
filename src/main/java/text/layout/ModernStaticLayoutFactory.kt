/*
 * Builds a StaticLayout by copying each LayoutParams setting into StaticLayout.Builder. Newer
 * options are added only on API levels that have their setters.
 */
package text.layout

import android.os.Build
import android.text.StaticLayout

class ModernStaticLayoutFactory : LayoutFactory {
  override fun create(params: LayoutParams): StaticLayout {
    val builder = StaticLayout.Builder.obtain(
      params.text,
      params.start,
      params.end,
      params.paint,
      params.width
    )
    builder
      .setTextDirection(params.textDirection)
      .setAlignment(params.alignment)
      .setMaxLines(params.maxLines)
      .setEllipsize(params.ellipsize)
      .setEllipsizedWidth(params.ellipsizedWidth)
      .setLineSpacing(params.spacingAdd, params.spacingMultiplier)
      .setIncludePad(params.includePad)
      .setBreakStrategy(params.breakStrategy)
      .setHyphenationFrequency(params.hyphenationFrequency)
      .setIndents(params.indentStart, params.indentEnd)
    // The justification setter exists only from API 26, and calling it on older devices fails at
    // runtime.
    if (Build.VERSION.SDK_INT >= 26) {
      JustificationModeCompat.applyJustificationMode(builder, params.justificationMode)
    }
    // The fallback line spacing setter exists only from API 28.
    if (Build.VERSION.SDK_INT >= 28) {
      FallbackSpacingCompat.applyFallbackLineSpacing(builder, params.useLineSpacingFromFallbacks)
    }
    // Line break style and word style go through LineBreakConfigCompat only from API 33.
    if (Build.VERSION.SDK_INT >= 33) {
      LineBreakConfigCompat.applyLineBreakConfig(builder, params.lineBreakStyle, params.lineBreakWordStyle)
    }
    return builder.build()
  }
}
