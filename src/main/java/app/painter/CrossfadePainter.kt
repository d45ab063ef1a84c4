/*
 * Paints a timed fade from one painter to another, driven only by draw calls. Each draw reads the
 * uptime clock and turns the time since the first draw into a 0–1 fraction of 100 ms. It draws the
 * from painter and then the to painter with alphas taken from that fraction. It reads and writes a
 * snapshot-state counter inside the draw so another frame is drawn. Once the fraction reaches 1,
 * the from painter is dropped and later draws show only the to painter. Alpha and color filter set
 * from outside are held in snapshot state and folded into every layer, each scaled by contentScale
 * and centered.
 */
package app.painter

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times

class CrossfadePainter(
    private var fromPainter: Painter?,
    private val toPainter: Painter?,
    private val contentScale: ContentScale,
    private val reverse: Boolean
) : Painter() {

    /**
     * Once true, onDraw skips all timing and draws only toPainter.
     */
    private var finished = false
    /**
     * Fade length: progress is elapsed time divided by this, e.g. 50 ms elapsed gives 0.5.
     */
    private val durationMillis = 100
    /**
     * With this false, intrinsicSize is Unspecified whenever either side's size is unspecified.
     */
    private val useSingleSource = false
    private var recomposeCount by mutableStateOf(0)
    /**
     * -1 means not started, so the fade is timed from the first draw rather than from
     * construction.
     */
    private var startTimeMillis: Long = -1L

    private var alpha by mutableStateOf(1f)
    private var colorFilter by mutableStateOf<ColorFilter?>(null)

    /**
     * Returning true makes this painter apply the alpha itself by scaling both layers' alphas in
     * onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() {
            // A missing painter counts as Size.Zero, which is specified, so a null side does not
            // force Unspecified.
            val fromSize = fromPainter?.intrinsicSize ?: Size.Zero
            val toSize = toPainter?.intrinsicSize ?: Size.Zero

            return if (fromSize.isSpecified && toSize.isSpecified) {
                // Example: from 100x50 and to 80x120 give 100x120.
                Size(
                    width = maxOf(fromSize.width, toSize.width),
                    height = maxOf(fromSize.height, toSize.height),
                )
            } else if (useSingleSource) {
                when {
                    fromSize.isSpecified -> fromSize
                    toSize.isSpecified -> toSize
                    else -> Size.Unspecified
                }
            } else {
                Size.Unspecified
            }
        }

    override fun DrawScope.onDraw() {
        val to = toPainter

        // No from painter
        if (finished) {
            drawPainter(to, alpha)
            return
        }

        val now = SystemClock.uptimeMillis()
        if (startTimeMillis == -1L) {
            startTimeMillis = now
        }

        // Example: 30 ms elapsed gives 0.3; the clamp holds late frames at 1 and guards against a
        // clock before the start.
        val normalized = ((now - startTimeMillis) / durationMillis.toFloat()).coerceIn(0f, 1f)
        val toAlpha = normalized * alpha
        // With alpha 1 and progress 0.3, to draws at 0.3 and from draws at 0.7 when reversing,
        // else from stays fully opaque underneath.
        val fromAlpha = if (reverse) alpha - toAlpha else alpha

        // Mark as finished when this frame is drawn.
        finished = normalized >= 1f

        // Draw `from`
        drawPainter(fromPainter, fromAlpha)
        // Draw `to`
        drawPainter(to, toAlpha)

        // Clear fromPainter once the fade is done
        if (finished) {
            // Releasing the reference lets it be collected; later draws take the finished branch.
            fromPainter = null
        } else {
            recomposeCount++
        }
    }

    private fun DrawScope.drawPainter(
        painter: Painter?,
        alpha: Float
    ) {
        // Null painters and fully transparent layers draw nothing.
        if (painter == null || alpha <= 0) return

        val canvasSize = size
        val srcSize = painter.intrinsicSize
        // Unknown or empty sizes fall back to the canvas size, so the painter fills the canvas.
        val dstSize = if (srcSize.isUnspecified || srcSize.isEmpty() || canvasSize.isUnspecified || canvasSize.isEmpty()) {
            canvasSize
        } else {
            // Example: Fit with a 200x100 source in a 100x100 canvas scales by 0.5 to 100x50.
            val scale = contentScale.computeScaleFactor(srcSize, canvasSize)
            srcSize * scale
        }

        if (canvasSize.isUnspecified || canvasSize.isEmpty()) {
            // The canvas size is unknown or empty, just draw the painter.
            painter.run {
                draw(dstSize, alpha, colorFilter)
            }
            return
        }

        // Center the scaled painter inside the canvas.
        val horizontal = (canvasSize.width - dstSize.width) / 2
        // Example: canvas height 100 and drawn height 50 give 25 on each side.
        val vertical = (canvasSize.height - dstSize.height) / 2

        inset(horizontal, vertical) {
            painter.run {
                draw(dstSize, alpha, colorFilter)
            }
        }
    }
}
