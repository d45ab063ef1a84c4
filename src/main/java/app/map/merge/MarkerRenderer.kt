/*
 * Composable body that draws one custom map marker per MarkerData while showState is true. Each
 * marker image has the bitmap from bitmapState with a two-line label of title over country beside
 * it, and both are bottom-aligned. The colours and the tint flag come from the first entry of
 * mapState.markers. The marker whose id matches selectedIdState gets the selected colour and
 * animates the camera toward itself. Clicks go to MarkerClickHandler, which writes the same
 * showState, selectedIdState and flagState this body reads. A click therefore leads to a
 * recomposition that shows the new selection.
 */
package app.map.merge

import android.graphics.Bitmap
import android.graphics.Canvas
import app.theme.AppColors
import com.google.maps.android.compose.CameraPositionState
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import compiled.MapsMarker
import compiled.RuntimeEffects

// Render by markers on the map
class MarkerRenderer(
    val markers: ArrayList<MapSelection.MarkerData>,
    val showState: MutableState<Boolean>,
    val mapState: MapSelection,
    val selectedIdState: MutableState<String>,
    val cameraState: CameraPositionState,
    val bitmapState: MutableState<Bitmap?>,
    val view: AMSMergeComposeView,
    val defaultBitmap: Bitmap,
    val onSelect: (Triple<Boolean, Boolean, String>) -> Unit,
    val flagState: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed bits report stable inputs and the composer is skipping;
        // in that case skipToGroupEnd keeps the previous output.
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {

            if (showState.value) {

                for (markerData in markers) {

                    val markerState = MapsMarker.rememberMarkerState(markerData.position, composer, 64, 1)

                    // Every marker takes its colours from the first configured entry only, so
                    // mapState.markers must hold at least one entry while markers are shown.
                    val firstMarker: MapSelection.MapCoordinates? = mapState.markers[0]

                    // A set markerColor must be parseable by parseColor, e.g. "#00FF00"; an empty
                    // one gives null here.
                    val color: Color? = if (firstMarker?.markerColor?.isNotEmpty() == true) {
                        Color(android.graphics.Color.parseColor(firstMarker.markerColor))
                    } else {
                        null
                    }

                    // With no colour set (the empty default), selectColor falls back to one of the two gray values.
                    var markerColor = AppColors.selectColor(
                        AppColors.gray128,
                        AppColors.gray111,
                        color
                    )

                    // The replaceable group wraps the conditional selection branch, so its
                    // contents can appear or disappear as the selected id changes without
                    // disturbing the groups around them.
                    composer.startReplaceableGroup(1393671172)
                    // Only the marker whose id equals the selected id gets the selected colour and
                    // the camera animation.
                    if (selectedIdState.value == markerData.id) {
                        val selectedColor: Color? = if (firstMarker?.selectedMarkerColor?.isNotEmpty() == true) {
                            Color(android.graphics.Color.parseColor(firstMarker.selectedMarkerColor))
                        } else {
                            null
                        }
                        markerColor = AppColors.selectColor(
                            AppColors.black,
                            AppColors.darkSurfaceDeep,
                            selectedColor
                        )

                        // The effect is keyed on Unit, so it starts when this marker becomes
                        // selected and is not started again by recompositions while it stays
                        // selected.
                        RuntimeEffects.launchedEffect(Unit, {
                            CameraAnimateCoroutine(
                                cameraState,
                                markerData
                            )
                        }, composer)
                    }
                    composer.endReplaceableGroup()

                    // Nothing is placed until bitmapState holds a bitmap, so markers appear only
                    // after an icon has been published.
                    if (bitmapState.value != null) {
                        val symbolsWithLeadingTabs: String = "\t" + markerData.title
                        val titleBitmap = view.createTextBitmap(symbolsWithLeadingTabs, markerColor)

                        val symbolsWithLeadingTabsCountry: String =
                            "\t" + markerData.country
                        val countryBitmap =
                            view.createTextBitmap(symbolsWithLeadingTabsCountry, markerColor)

                        // Merge vertically (title on top, country below)
                        val combinedWidth =
                            maxOf(titleBitmap.width, countryBitmap.width)
                        // Example: a 120x30 title and a 90x28 country give a 120x58 label.
                        val combinedHeight =
                            titleBitmap.height + countryBitmap.height
                        val combined = Bitmap.createBitmap(
                            combinedWidth,
                            combinedHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(combined)
                        canvas.drawBitmap(titleBitmap, 0f, 0f, null)
                        // The country line starts at y equal to the title height, directly under
                        // the title.
                        canvas.drawBitmap(
                            countryBitmap,
                            0f,
                            titleBitmap.height.toFloat(),
                            null
                        )

                        // --- Place marker bitmap and title bitmap horizontally ---
                        val markerBitmap = bitmapState.value ?: defaultBitmap
                        // Side by side: the width holds both, the height the taller one; both are
                        // bottom-aligned.
                        val outputWidth = markerBitmap.width + combined.width
                        val outputHeight = maxOf(markerBitmap.height, combined.height)

                        // Example: a 60x60 icon beside a 120x58 label gives 180x60, with the icon
                        // at y 0 and the label at x 60, y 2.
                        var finalBitmap = Bitmap.createBitmap(
                            outputWidth,
                            outputHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val finalCanvas = Canvas(finalBitmap)

                        // Draw marker bitmap at bottom left
                        finalCanvas.drawBitmap(
                            markerBitmap,
                            0f,
                            (outputHeight - markerBitmap.height).toFloat(),
                            null
                        )

                        // Draw title + country bitmap on right
                        finalCanvas.drawBitmap(
                            combined,
                            markerBitmap.width.toFloat(),
                            (outputHeight - combined.height).toFloat(),
                            null
                        )

                        // The marker id is the tag, and MarkerClickHandler reads it back as the
                        // selected id.
                        val tag = markerData.id
                        // When isBlackIcon is 1, the whole composite, icon and text alike, is
                        // tinted with the marker colour.
                        if (firstMarker != null && firstMarker.isBlackIcon == 1) {
                            finalBitmap = view.tintBitmap(finalBitmap, markerColor)
                        }

                        val bitmapDescriptor =
                            BitmapDescriptorFactory.fromBitmap(finalBitmap)
                        // Anchor (0, 1) is the image's bottom-left corner, so the icon's
                        // bottom-left sits on the coordinate.
                        val anchor = Offset(0.0f, 1.0f).packedValue
                        // A new handler is made per marker on each composition, and it shares this
                        // body's show, selection and flag states.
                        val clickHandler = MarkerClickHandler(view, onSelect, showState, selectedIdState, flagState)

                        MapsMarker.marker(
                            markerState, 0.0f, anchor, false, false, bitmapDescriptor, 0L, 0.0f, null, tag, null,
                            false, 0.0f, clickHandler, null, null, null, composer, 262528, 0, 122330
                        )
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
