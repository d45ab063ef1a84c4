/*
 * A no-argument callback that rebuilds the shared marker position from the latitude and longitude
 * states and sets the camera there at zoom 2, with no animation.
 */
package app.map.merge

import com.google.maps.android.compose.CameraPositionState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState

class CameraMoveAction(
    val markerPosition: Ref.ObjectRef<LatLng>,
    val cameraState: CameraPositionState,
    val latState: MutableState<Double>,
    val lngState: MutableState<Double>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Latitude is moved 15 degrees south, e.g. 40.0 gives 25.0; writing the ref's element lets
        // other holders of it, such as CameraPositionProvider, see the new point.
        markerPosition.element = LatLng(
            latState.value - 15,
            lngState.value,
        )
        cameraState.position = CameraPosition.fromLatLngZoom(markerPosition.element, 2.0f)
    }
}
