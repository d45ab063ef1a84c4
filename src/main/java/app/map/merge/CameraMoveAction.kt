package app.map.merge

import cd.b_2
import cd.e
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import s0.h1_2

/**
 * Recentres the camera 15 degrees south of the stored latitude at zoom 2.
 */
class CameraMoveAction(
    val markerPosition: Ref.ObjectRef<LatLng>,
    val cameraState: b_2,
    val latState: h1_2<Double>,
    val lngState: h1_2<Double>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Latitude below -75 moves under -90; LatLng clamps it into range.
        markerPosition.element = LatLng(
            latState.value - 15,
            lngState.value,
        )
        cameraState.e(CameraPosition.fromLatLngZoom(markerPosition.element, 2.0f))
    }
}
