package shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object ShapedItem {
    /** The "circle" image shape: an oval across the item's width, as tall as the width over [aspectRatio] allows. */
    class AspectRatioShape(private val aspectRatio: Float) : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
            Outline.Generic(Path().apply { addOval(Rect(0f, 0f, size.width, minOf(size.height, size.width / aspectRatio))) })
    }
}
