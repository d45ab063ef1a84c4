package app.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ContentUtils
import kotlin.jvm.internal.Ref
import compiled.composableAs
import compiled.emit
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
import compiled.FoundationLayout

/**
 * The loading skeletons' shared colours, set by ThemeConfig for the light or dark palette, and the image shapes
 * they share.
 */
object PreviewScreens {
    /**
     * The object itself, for calls that take a PreviewScreens argument.
     */
    val instance = this
    /**
     * These are plain vars, not state, so a palette change shows only when a skeleton composes
     * again.
     */
    var placeholderColor: Color = Color(0xFFEBEBEB)
    var cardColor: Color = Color(0xFFF9F9F9)
    var surfaceColor: Color = Color.White

    /** The "circle" image shape: a circle centred in the image, whatever its [aspectRatio]. */
    class AspectRatioShape(val aspectRatio: Float) : Shape {
        /**
         * Example: a 200 by 100 px size gives a circle of radius 50 centred at (100, 50).
         */
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density) =
            Outline.Generic(Path().apply { addOval(Rect(size.center, min(size.width, size.height) / 2)) })
    }

    /**
     * ColumnItemContent takes its sizes as FloatRefs, so plain floats are wrapped here.
     */
    private fun ref(value: Float) = Ref.FloatRef().apply { element = value }

    /** The grid's loading cards, in compiled form: two columns of image cards with a line under each. */
    fun PreviewCards(screens: PreviewScreens, composer: Composer, changed: Int) {
        val group = composer.startRestartGroup(-1442278483)
        emit(group) {
            // Scrolling is off. Six cards in two columns fill three rows.
            LazyVerticalGrid(GridCells.Fixed(2), userScrollEnabled = false) {
                // Every item gets the caller's changed flags, and ShapedBox receives them shifted.
                items(6, itemContent = GridItemContent(2, RoundedCornerShape(10), placeholderColor, changed).composableAs())
            }
        }
        // endRestartGroup returns null when nothing can invalidate this scope, and then no restart
        // lambda is registered.
        group.endRestartGroup()?.updateScope(PreviewCardsRecomposeLambda(screens, changed).composableAs())
    }

    /** The list's loading rows, in compiled form: a 70 dp image box and a line of each width. */
    fun PreviewRows(screens: PreviewScreens, composer: Composer, changed: Int) {
        val group = composer.startRestartGroup(-1576533538)
        // One width per row, so the row count is this list's size.
        val lines = listOf(180, 140, 200, 120, 160, 150)
        val row = Ref.ObjectRef<Modifier>().apply { element = Modifier.fillMaxWidth() }
        emit(group) {
            LazyColumn(userScrollEnabled = false) {
                // A null key makes items keyed by position, and every item has the same null
                // content type.
                items(lines.size, null, { null }, ColumnItemContent(lines, row, 4, ref(16f), ref(8f), ref(8f),
                    RoundedCornerShape(10), placeholderColor, ref(12f), changed).composableAs())
            }
        }
        group.endRestartGroup()?.updateScope(PreviewRowsRecomposeLambda(screens, changed).composableAs())
    }

    /** A loading image box [size] dp high in [shape], in compiled form. */
    fun ShapedBox(screens: PreviewScreens, size: Float, shape: Shape, composer: Composer, changed: Int) {
        val group = composer.startRestartGroup(-1102553364)
        // The height is set before the clip, so the shape rounds a full-width box exactly size dp
        // tall.
        FoundationLayout.box(ContentUtils.placeholderEffect(Modifier.fillMaxWidth().height(size.dp).clip(shape).background(placeholderColor)), group, 0)
        group.endRestartGroup()?.updateScope(ShapedBoxRecomposeLambda(screens, size, shape, changed).composableAs())
    }
}
