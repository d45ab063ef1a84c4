package app.listitems

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min

/**
 * The loading skeletons' shared colours, set by ThemeConfig for the light or dark palette, and the image shapes
 * they share.
 */
object PreviewScreens {
    val instance = this
    var placeholderColor: Color = Color(0xFFEBEBEB)
    var cardColor: Color = Color(0xFFF9F9F9)
    var surfaceColor: Color = Color.White

    /** The "circle" image shape: a circle centred in the image, whatever its [aspectRatio]. */
    class AspectRatioShape(val aspectRatio: Float) : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
            Outline.Generic(Path().apply { addOval(Rect(size.center, min(size.width, size.height) / 2)) })
    }
}
