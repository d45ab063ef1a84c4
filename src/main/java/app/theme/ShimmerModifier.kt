/*
 * Builds the composed modifier body behind the shimmer loading effect. An infinite transition
 * moves a value linearly from 0 to durationMillis plus shimmerWidth over durationMillis ms, then
 * restarts. That value positions a five-stop linear gradient that fades the base colour in and
 * out, drawn as the element's background. The base colour is black in DARK mode and white
 * otherwise.
 */
package app.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.theme.ThemeConfig.ThemeMode

fun ShimmerModifier(
    gradientSpanTotal: Float,
    durationMillis: Int,
    shimmerWidth: Int
): @Composable Modifier.() -> Modifier = {
    val baseColor = if (AppColors.themeMode == ThemeMode.DARK) AppColors.black else AppColors.white
    val shimmerColors = listOf(
        baseColor.copy(alpha = 0.0f),
        baseColor.copy(alpha = 0.3f),
        baseColor.copy(alpha = 1.0f),
        baseColor.copy(alpha = 0.3f),
        baseColor.copy(alpha = 0.0f)
    )

    val transition = rememberInfiniteTransition(label = "")
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = (durationMillis + shimmerWidth).toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer loading animation"
    )

    // Sweep vertically in one layout direction, horizontally in the other
    val offsets = if (ThemeConfig.isRtl) {
        Pair(
            Offset(0.0f, translateAnimation.value),
            Offset(gradientSpanTotal, translateAnimation.value - shimmerWidth)
        )
    } else {
        // With applyShimmer's values, an animated value of 750 makes the gradient run from (250,
        // 0) to (750, 270). The band is 500 wide and moves right as the value grows.
        Pair(
            Offset(translateAnimation.value - shimmerWidth, 0.0f),
            Offset(translateAnimation.value, gradientSpanTotal)
        )
    }

    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = offsets.first,
        end = offsets.second
    )

    background(brush = brush)
}
