// maps-compose's rememberMarkerState and Marker in compiled form, handed on to the map stand-in. Bit i of `default`
// gives parameter i the library's default.
package compiled

import androidx.compose.runtime.Composer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberMarkerState

object MapsMarker {
    @Suppress("UNUSED_PARAMETER")
    fun rememberMarkerState(position: LatLng, composer: Composer, changed: Int, default: Int): MarkerState =
        value(composer) { rememberMarkerState(position = position) }

    /** Marker(state, alpha, anchor, draggable, flat, icon, infoWindowAnchor, rotation, snippet, tag, title, visible,
     *  zIndex, onClick, onInfoWindowClick, onInfoWindowClose, onInfoWindowLongClick): the stand-in draws no
     *  alpha, anchor, rotation or z-order and has no info windows. */
    @Suppress("UNUSED_PARAMETER")
    fun marker(state: MarkerState, alpha: Float, anchor: Long, draggable: Boolean, flat: Boolean, icon: BitmapDescriptor?,
          infoWindowAnchor: Long, rotation: Float, snippet: String?, tag: Any?, title: String?, visible: Boolean,
          zIndex: Float, onClick: ((Marker) -> Boolean)?, onInfoWindowClick: ((Marker) -> Unit)?,
          onInfoWindowClose: ((Marker) -> Unit)?, onInfoWindowLongClick: ((Marker) -> Unit)?,
          composer: Composer, changed: Int, changed1: Int, default: Int) {
        // draggable and flat are dropped too, so these markers cannot be dragged, unlike in
        // maps-compose.
        emit(composer) {
            com.google.maps.android.compose.Marker(
                state, if (default.hasBit(9)) null else tag, if (default.hasBit(10)) null else title,
                if (default.hasBit(8)) null else snippet, if (default.hasBit(5)) null else icon,
                default.hasBit(11) || visible, if (default.hasBit(13) || onClick == null) { _ -> false } else onClick,
            )
        }
    }
}
