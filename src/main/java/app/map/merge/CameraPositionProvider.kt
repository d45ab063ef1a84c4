/*
 * Builds a new camera state at the shared marker reference's current element and zoom 2, which is
 * the same zoom CameraMoveAction uses when it moves the camera.
 */
package app.map.merge

import com.google.maps.android.compose.CameraPositionState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class CameraPositionProvider(
    val markerPosition: Ref.ObjectRef<LatLng>,
) : Lambda<CameraPositionState>(0), Function0<CameraPositionState> {
    override fun invoke(): CameraPositionState {
        val state = CameraPositionState()
        val position = CameraPosition.fromLatLngZoom(markerPosition.element, 2.0f)
        state.position = position
        return state
    }
}
