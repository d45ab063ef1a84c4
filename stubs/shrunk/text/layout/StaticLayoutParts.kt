// Stands for Compose ui-text's internal StaticLayoutParams and its per-API StaticLayout.Builder helpers
// (StaticLayoutFactory26/28/33), which text/layout names: the framework setters they call.
package text.layout

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.graphics.text.LineBreakConfig

class LayoutParams(
    val text: CharSequence, val start: Int, val end: Int, val paint: TextPaint, val width: Int,
    val textDirection: TextDirectionHeuristic, val alignment: Layout.Alignment, val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?, val ellipsizedWidth: Int, val spacingMultiplier: Float, val spacingAdd: Float,
    val justificationMode: Int, val includePad: Boolean, val useLineSpacingFromFallbacks: Boolean, val breakStrategy: Int,
    val lineBreakStyle: Int, val lineBreakWordStyle: Int, val hyphenationFrequency: Int,
    val indentStart: IntArray?, val indentEnd: IntArray?,
)

internal object LineBreakHelper {
    fun applyOption(builder: StaticLayout.Builder, mode: Int) { builder.setJustificationMode(mode) }
}

internal object FallbackSpacingHelper {
    fun applyEnabled(builder: StaticLayout.Builder, enabled: Boolean) { builder.setUseLineSpacingFromFallbacks(enabled) }
}

internal object LineBreakConfigCompat {
    fun applyLineBreakConfig(builder: StaticLayout.Builder, style: Int, wordStyle: Int) {
        builder.setLineBreakConfig(LineBreakConfig.Builder().setLineBreakStyle(style).setLineBreakWordStyle(wordStyle).build())
    }
}
