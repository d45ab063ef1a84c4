/*
 * Suspends while the camera animates over 150 ms to the marker's position at zoom 6, with no tilt
 * or bearing.
 */
package app.map.merge

import com.google.maps.android.compose.CameraPositionState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition

suspend fun CameraAnimateCoroutine(cameraState: CameraPositionState, markerData: MapSelection.MarkerData) {
    val update = CameraUpdateFactory.newCameraPosition(CameraPosition(markerData.position, 6.0f, 0.0f, 0.0f))
    cameraState.animate(update, 150)
}
