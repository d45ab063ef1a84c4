// Stands for the maker's view library: its store picker (a map of the connected stores with a list sheet),
// written from its callers. It holds the state the project's app/map/merge classes read, makes the marker
// bitmaps they ask for, and hosts their screen (MergeAppScreenContent) in a ComposeView. Its composables
// (called in compiled form, with the caller's Composer) are the stores list (storesList), a store's card
// (storeCard) and the map (MapBoxMap: the map stand-in with the project's MarkerRenderer); tapping a store in the
// list or its card picks it for the listener.
package com.appmysite.baselibrary.mergeapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.map.event.ConnectedStore
import app.map.merge.CameraPositionProvider
import app.map.merge.MapSelection
import app.map.merge.MarkerIconLoader
import app.map.merge.MarkerRenderer
import app.map.merge.MergeAppHost
import app.map.merge.MergeAppListener
import app.map.merge.MergeAppScreenContent
import app.theme.AppColors
import coil.compose.AsyncImage
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import kotlin.jvm.internal.Ref
import compiled.emit

class AMSMergeComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), MergeAppHost {
    val composeView = ComposeView(context)
    /** The stores on the map, and which one is picked. */
    var mapSelection = MapSelection()
    /** Set when picking a store merges it into the app (the marker tap reports it). */
    var mergeFlag = false
    /** The header's background: the theme's content colour, under the title in AppColors.cardColor. */
    var headerColor: Color = AppColors.getContentColor()
    /** Whether the list sheet is expanded. */
    var sheetExpanded = false
    /** Told of the store picked. */
    var mergeAppListener: MergeAppListener? = null
        private set
    /** The connected stores offered (each one's app id is the id of its marker). */
    var stores: List<ConnectedStore> = emptyList()
        private set
    /** The marker icon shown until (or unless) the stores' own icon loads: a round pin. */
    private val defaultMarker: Bitmap by lazy {
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).also { Canvas(it).drawCircle(30f, 30f, 24f, Paint(Paint.ANTI_ALIAS_FLAG)) }
    }

    init {
        addView(composeView)
    }

    override fun setMergeAppListener(listener: MergeAppListener?) {
        mergeAppListener = listener
    }

    fun setMergeAppData(stores: List<ConnectedStore>, selection: MapSelection) {
        this.stores = stores
        mapSelection = selection
        composeView.setContent { MergeAppScreenContent(this, selection).invoke() }
    }

    /** A store was picked: the listener is told. */
    private fun pick(store: ConnectedStore) {
        mergeAppListener?.onMergeEvent(store)
    }

    /** The stores one under another, each tapped to pick it. */
    fun storesList(composer: Composer, changed: Int) = emit(composer) {
        Column(Modifier.fillMaxWidth()) { stores.forEach { storeCard(it, currentComposer, 0) } }
    }

    /** One store: its flag or icon, name, country and site, as its show flags ask; a tap picks it. */
    fun storeCard(store: ConnectedStore, composer: Composer, changed: Int) = emit(composer) {
        Row(Modifier.fillMaxWidth().testTag("store:${store.appId}").clickable { pick(store) }.padding(12.dp)) {
            if (store.imageUrl != null) AsyncImage(store.imageUrl, null, Modifier.size(32.dp))
            Text(listOfNotNull(store.appName.takeIf { store.showAppName == 1 }, store.countryName.takeIf { store.showCountryName == 1 },
                store.siteUrl.takeIf { store.showSiteUrl == 1 }).joinToString("\n"), Modifier.padding(start = 12.dp))
        }
    }

    /** The map of [selection]'s markers (the map stand-in), centred on the first; a marker tap reports its id to [onSelect]. */
    fun MapBoxMap(selection: MapSelection, selectedId: String, onSelect: (Triple<Boolean, Boolean, String>) -> Unit, composer: Composer, changed: Int) =
        emit(composer) {
            val first = selection.markers.firstOrNull()
            val camera = remember { CameraPositionProvider(Ref.ObjectRef<LatLng>().apply { element = LatLng(first?.latitude ?: 0.0, first?.longitude ?: 0.0) }).invoke() }
            val show = remember { mutableStateOf(true) }
            val selected = remember(selectedId) { mutableStateOf(selectedId) }
            val flag = remember { mutableStateOf(false) }
            val icon = remember { mutableStateOf<Bitmap?>(null) }
            LaunchedEffect(first?.marker) { MarkerIconLoader(context, Ref.ObjectRef<String>().apply { element = first?.marker ?: "" }, defaultMarker, this@AMSMergeComposeView, icon) }
            val markers = ArrayList(selection.markers.map { MapSelection.MarkerData(LatLng(it.latitude, it.longitude), it.name, it.id, it.country) })
            // The renderer runs in a scope of its own, called as a restart would be (bit 1 set), so that the icon
            // it waits for redraws it.
            GoogleMap(cameraPositionState = camera) {
                MarkerRenderer(markers, show, selection, selected, camera, icon, this, defaultMarker, onSelect, flag).invoke(currentComposer, 1)
            }
        }

    /** [bitmap] in [color], keeping its shape. */
    fun tintBitmap(bitmap: Bitmap, color: Color): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN) }
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    /** [text] drawn in [color] on a bitmap just big enough for it, for a marker's label. */
    fun createTextBitmap(text: String, color: Color): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color.toArgb()
            textSize = 14 * resources.displayMetrics.scaledDensity
        }
        val width = paint.measureText(text).toInt().coerceAtLeast(1)
        val height = (paint.descent() - paint.ascent()).toInt().coerceAtLeast(1)
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawText(text, 0f, -paint.ascent(), paint)
        return out
    }
}
