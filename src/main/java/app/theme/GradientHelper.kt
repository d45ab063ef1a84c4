/*
 * Lays out children in wrapping rows, builds gradient brushes from a background spec, and renders
 * solid, angled or shimmering fills into a ComposeView. FlowRowMeasurePolicy measures each child,
 * packs it into the current line until the next one would pass the maximum width, then places the
 * lines top to bottom with start, centre or end alignment. flowLayout wraps that policy in a
 * Layout, and placement reads the shared ThemeConfig.isRtl flag at layout time.
 * createGradientBrush turns spec stops into colours with alpha and fractional positions, while
 * showComposeContent does the same from parallel lists and sets the view's content directly.
 */
package app.theme

import android.graphics.Color
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils

import app.brush.AngledGradientBrush
import app.brush.GradientStopsBrush
import app.model.BackgroundSpec
import logging.AppLog

import java.util.ArrayList

import kotlin.math.roundToInt

object GradientHelper {
    /** The system status bar's height in px, 0 where the platform gives none. */
    val statusBarHeight: Float get() = android.content.res.Resources.getSystem().run { getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) getDimension(it) else 0f } }

    /**
     * One wrapped line: its placeables in insertion order, its total width including the spacing
     * between items, and the height of its tallest item. The fields are mutable so measure can
     * grow the last line in place.
     */
    data class MeasuredRow(
        val items: MutableList<Placeable>,
        var width: Int,
        var height: Int
    )

    /**
     * Spacings are in dp and are converted to px on each measure pass. Any alignment other than
     * Start, CenterHorizontally or End throws during placement.
     */
    class FlowRowMeasurePolicy(
        private val horizontalSpacing: Float,
        private val verticalSpacing: Float,
        private val alignment: Alignment.Horizontal
    ) : MeasurePolicy {

        /**
         * For example, with maxWidth 100, spacing 8 and child widths 40, 40 and 30, the first line
         * grows to 40 + 8 + 40 = 88. The third child would make it 126, so it starts a second
         * line.
         */
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val horizontalSpacingPx = horizontalSpacing.dp.roundToPx()
            val verticalSpacingPx = verticalSpacing.dp.roundToPx()
            // Lines are collected here as we make them.
            val lines = mutableListOf<MeasuredRow>()

            // Children are measured without a minimum width.
            val childConstraints = constraints.copy(minWidth = 0)
            measurables.forEach { measurable ->
                val lastRow = lines.lastOrNull()
                // Each child is measured exactly once, in order, with the parent's maximum width
                // still applied.
                val placeable = measurable.measure(childConstraints)

                // A new line starts for the first child, or when spacing plus this width would
                // pass maxWidth. An item that exactly fills the remaining width stays on the
                // current line.
                if (
                    lastRow == null ||
                    (lastRow.width + horizontalSpacingPx + placeable.width) > constraints.maxWidth
                ) {
                    // The item goes in a new line
                    lines += MeasuredRow(mutableListOf(placeable),placeable.width, placeable.height)
                } else {
                    // The item can be added without wrapping.
                    lastRow.items += placeable
                    lastRow.width += horizontalSpacingPx + placeable.width
                    lastRow.height = maxOf(lastRow.height, placeable.height)
                }
            }

            // The widest line sets the width, which is 0 when there are no children.
            val width = lines.maxOfOrNull { it.width } ?: 0
            // Spacing is counted only between lines. The maxOf guard keeps an empty layout from
            // getting negative height: 0 lines gives (0 - 1) * spacing, which clamps to 0.
            val height = lines.sumOf { it.height } + maxOf(0, (lines.size - 1) * verticalSpacingPx)
            // When minWidth is larger than the widest line, centring and end alignment work
            // against this coerced width, not the content width.
            val constrainedWidth = width.coerceIn(constraints.minWidth, constraints.maxWidth)
            val constrainedHeight = height.coerceIn(constraints.minHeight, constraints.maxHeight)

            return layout(constrainedWidth, constrainedHeight) {
                var y = 0
                lines.forEach { row ->
                    var x = when {
                        alignment == Alignment.Start -> 0
                        // With a constrained width of 100 and a line width of 88, the line starts
                        // at x = 6.
                        alignment == Alignment.CenterHorizontally -> (constrainedWidth - row.width) / 2
                        alignment == Alignment.End -> constrainedWidth - row.width
                        else -> throw Exception("unsupported alignment")
                    }
                    // This flag reverses each line and right-aligns it whatever alignment was
                    // passed. The stored row keeps its order, so each placement pass is the same.
                    var items: List<Placeable> = row.items
                    if (ThemeConfig.isRtl) {
                        x = constrainedWidth - row.width
                        items = row.items.asReversed()
                    }
                    items.forEach { placeable ->
                        placeable.place(x, y)
                        // x advances by item width plus spacing, the same sum used to build
                        // row.width. The last item therefore ends exactly at the line's start plus
                        // row.width.
                        x += placeable.width + horizontalSpacingPx
                    }
                    // The spacing added after the last line is never used, which matches the
                    // height formula.
                    y += row.height + verticalSpacingPx
                }
            }
        }
    }

    /**
     * The policy is created on every call rather than remembered, so each recomposition hands
     * Layout a new instance.
     */
    @Composable
    fun flowLayout(
        modifier: Modifier = Modifier,
        horizontalAlignment: Alignment.Horizontal = Alignment.Start,
        verticalSpacing: Float = 0.0f,
        horizontalSpacing: Float = 0.0f,
        content: @Composable () -> Unit
    ) {
        val measurePolicy = FlowRowMeasurePolicy(
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = verticalSpacing,
            alignment = horizontalAlignment,
        )
        Layout(
            content = content,
            measurePolicy = measurePolicy,
            modifier = modifier
        )
    }

    /**
     * Gradient type 1 draws the first stop as a flat two-stop angled brush. Type 2 builds an
     * angled brush from all stops. Any other type builds a stops brush that ignores the angle.
     * When colors is null, the fallback is returned.
     */
    fun createGradientBrush(
        spec: BackgroundSpec,
    ): Brush {
        AppLog.debug("Base Library", "Inside gradient brush")
        // Both fallback colours have alpha 0, so the fallback gradient draws nothing visible.
        val lightBrush = ComposeColor(255, 255, 255, 0)
        val darkBrush = ComposeColor(235, 235, 235, 0)
        var brush: Brush = Brush.linearGradient(listOf(lightBrush, darkBrush))
        try {
            spec.colors?.let {
                val angle = spec.angle
                val gradientType = spec.gradientType
                val listColors:ArrayList<String> = ArrayList<String>()
                val listColorLocation:ArrayList<String> = ArrayList<String>()
                val listAlpha:ArrayList<Float> = ArrayList<Float>()
                val listColorValue:ArrayList<ComposeColor> = ArrayList<ComposeColor>()
                val listColorPositionValue:ArrayList<Float> = ArrayList<Float>()
                val listColorPositionRaw:ArrayList<Float> = ArrayList<Float>()
                if (1 != gradientType) {
                    for (j in it.indices) {
                        it[j].color?.let { it1 -> listColors.add(it1) }
                        // Colour and location are added to separate lists only when present,
                        // so a stop with a missing one shifts the index pairing, and a short list
                        // throws and keeps the fallback. A missing alpha is opaque.
                        listAlpha.add(it[j].alpha ?: 1.0f)
                        // A location such as "25%" is stored as "25" and later becomes position
                        // 0.25.
                        it[j].location?.let { it1 -> listColorLocation.add(it1.replace("%","")) }
                    }
                    for (j in listColors.indices) {
                        // An alpha of 0.5 gives 127.5, which rounds to 128 in the next line.
                        val alpha : Float = (255 * listAlpha[j])
                        val colorWithAlpha = ColorUtils.setAlphaComponent(Color.parseColor(listColors[j]), alpha.roundToInt())
                        listColorValue.add(ComposeColor(colorWithAlpha))
                        listColorPositionValue.add((listColorLocation[j].toFloat())/100)
                        listColorPositionRaw.add(listColorLocation[j].toFloat())
                    }

                    // brush is only reassigned after every stop has parsed, so a failure anywhere
                    // leaves the fallback in place.
                    brush = if (2 == gradientType) {
                        AngledGradientBrush(listColorValue.toList(), listColorPositionValue.toList(),angle)
                    } else {
                        GradientStopsBrush(listColorValue, listColorPositionValue)
                    }
                } else {
                    // Both passes read only the first stop, so the two entries share a colour and
                    // alpha. Their locations default to 0 and 100 when the stop has none or an
                    // empty one.
                    for (j in 0 until 2) {
                        it[0].color?.let { it1 -> listColors.add(it1) }
                        // With no alpha, the colour is opaque.
                        listAlpha.add(it[0].alpha ?: 1.0f)
                        if (it[0].location?.isNotEmpty() == true) {
                            listColorLocation.add(it[0].location!!.replace("%", ""))
                        } else if (j == 0) {
                            listColorLocation.add("0%".replace("%", ""))
                        } else {
                            listColorLocation.add("100%".replace("%", ""))
                        }

                    }
                    for (j in 0 until 2) {
                        // Short "#RGB" colours are expanded to "#RRGGBB" before parsing.
                        var gotColorVariation = ColorUtils.setAlphaComponent(if (listColors[j].length != 4) Color.parseColor(listColors[j]) else Color.parseColor(listColors[j].let { color ->
                            val regex = "#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"
                            // For example, "#abc" becomes "#aabbcc". Strings that are not exactly
                            // four characters are parsed as given.
                            color.replace(Regex(regex), "#$1$1$2$2$3$3")
                        }), (255 * listAlpha[j]).roundToInt())
                        listColorValue.add(ComposeColor(gotColorVariation))
                        if (listColorLocation[j].isNotEmpty()) {
                            listColorPositionValue.add((listColorLocation[j].toFloat()) / 100)
                        }
                    }
                    // Because both stops have the same colour, this is a flat fill laid out along
                    // the spec's angle.
                    brush = AngledGradientBrush(
                        listColorValue.toList(),
                        listColorPositionValue.toList(),
                        angle
                    )
                }
            }
        } catch (e: Exception) {
            // A bad hex string, a non-numeric location or mismatched list lengths ends up here.
            // The stack trace is printed and the last assigned brush is returned.
            e.printStackTrace()
        }
        return brush
    }

    /**
     * Type 1 shows a solid rounded fill from the first colour. Type 2 shows an angled gradient,
     * and type 3 shows the shimmer placeholder. Any other type sets no content. The colour,
     * location and opacity lists are matched by index.
     */
    fun showComposeContent(view: ComposeView, angle: Float, arrayListMainColor: ArrayList<String?>,
                           arrayListLocation: ArrayList<String?>, type: Int, opacities: ArrayList<Float?>, radius: Float) {
        val listColorValue: ArrayList<ComposeColor> = ArrayList<ComposeColor>()
        val listColorPositionValue: ArrayList<Float> = ArrayList<Float>()
        // For type 1 this routine is handed opacity through opacities and ignores the angle argument.
        if (type ==1) {
            (arrayListMainColor[0] != null && opacities[0]!=null).let { flagShow ->
                val opacity: Float
                // If the first colour or the first opacity is null, nothing is set and the view
                // keeps whatever content it had.
                if (flagShow) {
                    AppLog.debug("Base Library", "Alpha---- " + opacities[0]!!)
                    // Values above 1 are treated as a percentage scale, so 0.5 and 50 both give
                    // 128.
                    if (opacities[0]!!>1.0f){
                        opacity = (255 * opacities[0]!! / 100)
                    } else opacity = (255 * opacities[0]!!)

                    val vl = ComposeColor(ColorUtils.setAlphaComponent(Color.parseColor(arrayListMainColor[0]), opacity.roundToInt()))
                    view.setContent {
                        Spacer(
                            modifier = Modifier
                                .clip(RoundedCornerShape(radius.dp))
                                .background(vl)
                        )
                    }
                }
            }
        } else {
            // Every colour needs a non-null opacity and location at the same index; a null one
            // fails the !! and throws. Locations here are bare numbers with no "%", so "40"
            // becomes 0.4.
            for (j in arrayListMainColor.indices) {
                // Here opacities holds per-stop opacity from 0 to 1, matched by index with colors and
                // locations.
                var alpha: Float = (255 * opacities[j]!!)
                val colorWithAlpha = ColorUtils.setAlphaComponent(Color.parseColor(arrayListMainColor[j]), alpha.roundToInt())
                listColorValue.add(ComposeColor(colorWithAlpha))
                listColorPositionValue.add((arrayListLocation[j]!!.toFloat()) / 100)
            }
            // The lists are copied so the content lambdas capture snapshots, not the lists this
            // call was building.
            var listColorPositionVal = listColorPositionValue.toList()
            val listColorV = listColorValue.toList()
            // Type 1 is handled in the branch above, so only 2 and 3 reach a case here.
            when(type){
                2 -> {

                    view.setContent {
                        // The angle argument is the gradient angle.
                        val brush: Brush = AngledGradientBrush(listColorV.toList(), listColorPositionVal.toList(), angle)
                        Spacer(
                            modifier = Modifier
                                .clip(RoundedCornerShape(radius.dp))
                                .background(brush)
                        )
                    }
                }
                3 -> {
                    view.setContent {
                        ShimmerPlaceholder(listColorV, listColorPositionVal, radius)
                    }
                }
            }
        }
    }

    /**
     * A 200 px gradient band sweeps across three small rounded cards, using the given stop colours
     * and positions.
     */
    @Composable
    private fun ShimmerPlaceholder(listColorV: List<ComposeColor>, listColorPositionVal: List<Float>, radius: Float) {
        val transition = rememberInfiniteTransition(label = "")
        // Animates from 0 to 1200 px over 1500 ms, with a 300 ms delay inside each cycle. It then
        // restarts from 0, the default repeat mode.
        val translateAnim = transition.animateFloat(
            initialValue = 0f,
            targetValue = 1200f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1500,
                    delayMillis = 300,
                    easing = FastOutSlowInEasing
                )
            ), label = ""
        )
        // The band runs from value minus 200 to value along the x axis. Colour stops pair each
        // position with the colour at the same index, and outside the band the end colours extend.
        val brush = Brush.linearGradient(
            colorStops = listColorPositionVal.zip(listColorV).toTypedArray(),
            start = Offset(translateAnim.value - 200f, 0f),
            end = Offset(translateAnim.value, 0f)
        )
        // The padding adds 20 dp on every side, plus another 75 dp on top.
        Column(
            modifier = Modifier
                .padding(20.dp)
                .padding(top = 75.dp)
        ) {
            // Draws three identical rows, each 10 dp below the previous one.
            for (j in 0..2) {
                Row(Modifier.padding(top = 10.dp)) {

                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(radius.dp)
                    ) {
                        // The background comes after the 10 dp padding, so only a 10 dp square in
                        // the middle of the 30 dp spacer is painted.
                        Spacer(modifier = Modifier.size(30.dp).padding(10.dp).background(brush))
                    }
                }
            }
        }
    }
}
