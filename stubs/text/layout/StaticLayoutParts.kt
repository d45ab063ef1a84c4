// Stands for Compose ui-text's internal StaticLayoutParams and its StaticLayout.Builder helper for the line-break
// config (StaticLayoutFactory33), which text/layout names: the framework setter it calls.
package text.layout

import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.graphics.text.LineBreakConfig

/**
 * Checks nothing here; Compose's StaticLayoutParams requires start ≤ end ≤ text length and
 * non-negative start, width, maxLines and ellipsizedWidth.
 */
class LayoutParams(
    val text: CharSequence, val start: Int, val end: Int, val paint: TextPaint, val width: Int,
    val textDirection: TextDirectionHeuristic, val alignment: Layout.Alignment, val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?, val ellipsizedWidth: Int, val spacingMultiplier: Float, val spacingAdd: Float,
    val justificationMode: Int, val includePad: Boolean, val useLineSpacingFromFallbacks: Boolean, val breakStrategy: Int,
    val lineBreakStyle: Int, val lineBreakWordStyle: Int, val hyphenationFrequency: Int,
    val indentStart: IntArray?, val indentEnd: IntArray?,
)

internal object LineBreakConfigCompat {
    fun applyLineBreakConfig(builder: StaticLayout.Builder, style: Int, wordStyle: Int) {
        builder.setLineBreakConfig(LineBreakConfig.Builder().setLineBreakStyle(style).setLineBreakWordStyle(wordStyle).build())
    }
}
