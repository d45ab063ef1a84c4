/*
 * Returns a composable lambda that draws an empty Box, clipped to rounded corners of the given
 * radius and filled with a GradientBrush built from the given colours and stops.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.brush.GradientBrush

fun ShimmerPlaceholder(
    colors: List<Color>,
    stops: List<Float>,
    radius: Dp
): @Composable () -> Unit = {
    val brush = GradientBrush(colors, stops)
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(radius))
            .background(brush)
    )
}
