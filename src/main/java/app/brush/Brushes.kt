package app.brush

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Linear gradient of [colors] at [stops] across the drawn area at [angle] degrees, as the settings give it
 * (0 runs bottom to top, 90 left to right); no angle runs top to bottom. Stops that don't match the colours are dropped.
 */
open class AngledGradientBrush(private val colors: List<Color>, private val stops: List<Float>, private val angle: Float? = 180f) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val rad = Math.toRadians((angle ?: 180f).toDouble())
        // Unit direction on screen: angle 0 gives (0, -1), upward, and 90 gives (1, 0), rightward.
        val dx = sin(rad).toFloat(); val dy = -cos(rad).toFloat()
        // Half the gradient line's length, so that the corners get the first and last colours.
        val half = (abs(size.width * dx) + abs(size.height * dy)) / 2
        // For example, 200×100 at 90 degrees gives half 100, so the gradient runs from x 0 to x
        // 200 through the centre.
        val c = size.center
        // Stops whose count differs from the colours are passed as null, which spreads the colours
        // evenly.
        return LinearGradientShader(Offset(c.x - dx * half, c.y - dy * half), Offset(c.x + dx * half, c.y + dy * half),
            colors, stops.takeIf { it.size == colors.size })
    }
}

/** Top-to-bottom gradient of [colors] at [stops]. */
class GradientStopsBrush(colors: List<Color>, stops: List<Float>) : AngledGradientBrush(colors, stops)

/** The shimmer placeholder's gradient: [colors] at [stops], left to right. */
class GradientBrush(colors: List<Color>, stops: List<Float>) : AngledGradientBrush(colors, stops, 90f)
