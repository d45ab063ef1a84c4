package app.map.merge

import cd.b_2
import cd.b
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition

/**
 * Animates the camera to the marker at zoom 6 with no bearing or tilt over 150 ms.
 */
suspend fun CameraAnimateCoroutine(cameraState: b_2, markerData: MapSelection.MarkerData) {
    val update = CameraUpdateFactory.newCameraPosition(CameraPosition(markerData.position, 6.0f, 0.0f, 0.0f))
    cameraState.b(update, 150)
}
