// Stands for maps-compose (com.google.maps.android:maps-compose), which can't be had here, and for the map it
// draws: Google Maps can't draw under Robolectric. GoogleMap is a plain list in which each Marker shows as a
// tappable item (its icon and title); a tap hands the marker's onClick a Marker carrying the marker's tag.
package com.google.maps.android.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import java.lang.reflect.Proxy

/** An implementation of a maps service interface whose every call wraps its first argument. */
private inline fun <reified T> wrapping(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, a ->
    when (m.name) {
        "equals" -> p === a?.get(0)
        "hashCode" -> System.identityHashCode(p)
        "toString" -> T::class.java.simpleName
        else -> if (m.returnType == Void.TYPE) null else ObjectWrapper.wrap<Any>(a?.firstOrNull() ?: Unit)
    }
} as T

/** The factories a real map initialises: camera updates and bitmap descriptors keep what they were made from. */
private val initialised by lazy {
    CameraUpdateFactory.zza(wrapping<ICameraUpdateFactoryDelegate>())
    BitmapDescriptorFactory.zza(wrapping<zzi>())
}

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    init { initialised }
    var position by mutableStateOf(position)
    fun move(update: CameraUpdate) { (ObjectWrapper.unwrap<Any?>(update.zza()) as? CameraPosition)?.let { position = it } }
    /** Nothing to animate here: the camera takes the update at once. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) = move(update)
}

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

/**
 * This uses remember where maps-compose uses rememberSaveable, so the marker state here does not
 * survive activity recreation.
 */
@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

/** The marker handed to click listeners: its tag, title and position; nothing else of a real marker is there. */
class StandInMarker(private val tagValue: Any?, private val titleValue: String?, private val at: LatLng) :
    Marker(wrapping<zzah>()) {
    override fun getTag(): Any? = tagValue
    override fun getTitle(): String? = titleValue
    override fun getPosition(): LatLng = at
}

/**
 * cameraPositionState is ignored here, while in maps-compose it drives the map's camera.
 */
@Composable
fun GoogleMap(modifier: Modifier = Modifier, cameraPositionState: CameraPositionState = remember { CameraPositionState() },
              content: @Composable () -> Unit = {}) {
    initialised
    Column(modifier.testTag("map")) { content() }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(), tag: Any? = null, title: String? = null, snippet: String? = null,
    icon: BitmapDescriptor? = null, visible: Boolean = true, onClick: (Marker) -> Boolean = { false },
) {
    if (!visible) return
    val bitmap = icon?.let { ObjectWrapper.unwrap<Any?>(it.zza()) } as? Bitmap
    Row(Modifier.testTag("marker:$tag").clickable { onClick(StandInMarker(tag, title, state.position)) }) {
        if (bitmap != null) Image(bitmap.asImageBitmap(), contentDescription = title)
        Text(listOfNotNull(title, snippet).joinToString("\n").ifEmpty { "$tag" })
    }
}
