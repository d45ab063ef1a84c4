/*
 * Helpers for rendering content: turning HTML into plain text, parsing aspect-ratio strings,
 * mapping shape names to Compose shapes, applying the shimmer loading effect and judging whether
 * HTML is mostly readable text. The functions share no state, and only defaultTypographySpec reads
 * ThemeConfig.
 */
package app.theme

import android.text.Html
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import app.listitems.PreviewScreens
import logging.AppLog

object ContentUtils {
    /**
     * Evaluated once when ContentUtils loads, so later changes to isRtl do not reach this
     * style.
     */
    val defaultTypographySpec = TextStyle(
        textAlign = if (ThemeConfig.isRtl) TextAlign.End else TextAlign.Start,
        textDirection = TextDirection.Ltr
    )
    /**
     * A null input is treated as an empty string, so the result is never null.
     */
    fun stripHtml(html: String?): String {
        return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_COMPACT).toString()
    }
    val defaultValue = 0
    enum class Alignment {
        START,
        CENTER
    }
    /**
     * Five common ratios match as exact strings. Any other W:H string is divided out, so 3:2 gives
     * 1.5.
     */
    fun parseAspectRatio(value: String): Float {
        return when (value) {
            "9:16" -> 9f / 16f
            "3:4" -> 3f / 4f
            "4:3" -> 4f / 3f
            "16:9" -> 16f / 9f
            "2:1" -> 2f / 1f
            else -> {
                var ratio = 1f
                // A string without a colon, such as 16x9, fails on the second index, and a
                // non-numeric part fails toFloat. Both leave the ratio at 1.
                try {
                    val width = value.split(":")[0] ?: "1"
                    val height = value.split(":")[1] ?: "1"
                    ratio = width.toFloat() / height.toFloat()
                } catch (e: Exception) {
                }
                ratio
            }
        }
    }
    fun Modifier.applyShimmer(): Modifier {
        // The band sweeps over 1000 ms and is 500 offset units wide, with a 270-unit span on the
        // other axis. ShimmerModifier shows how these values place the gradient.
        return composed(factory = ShimmerModifier(gradientSpanTotal = 270f, durationMillis = 1000, shimmerWidth = 500))
    }
    /** A loading placeholder's shimmer. */
    fun placeholderEffect(modifier: Modifier): Modifier = modifier.applyShimmer()
    /**
     * Any unrecognised name falls back to the same 20 percent rounding as rounded_corner.
     */
    fun toShape(value: String, aspectRatio: Float): Shape {
        return when (value) {
            "square", "sharp_corner" -> RectangleShape
            "circle" -> PreviewScreens.AspectRatioShape(aspectRatio)
            "rounded_corner" -> RoundedCornerShape(20)
            "soft_corner" -> RoundedCornerShape(10)
            else -> RoundedCornerShape(20)
        }
    }
    fun isMostlyText(html: String): Boolean {
        // Remove tag delimiters before counting the allowed characters
        var out = html
        out = out.replace("<", "")
        out = out.replace(">", "")
        out = out.replace("/", "")

        val allowed = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?!'\"() "
        val allowedSet = allowed.toSet()

        // The divisor is the original length, so removed delimiters count against the text. For
        // example, <b>Hi</b> has 9 characters and 4 allowed ones left, about 44 percent, so it is
        // not mostly text.
        val totalLength = html.length
        val textCount = out.count { it in allowedSet }

        // An empty string divides 0 by 0.0, which gives NaN, and the comparison below then returns
        // false.
        val ratio = textCount / totalLength.toDouble()
        val percentage = ratio * 100
        AppLog.log("Base Library", "--- $textCount \n ---- $percentage")
        return percentage >= 70
    }
}
