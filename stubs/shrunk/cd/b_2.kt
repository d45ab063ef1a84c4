// Stands for the shrinker's names of maps-compose's CameraPositionState (cd.b_2): the map stand-in's camera.
package cd

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

typealias b_2 = CameraPositionState
/** `e(position)`: the position setter. */
fun b_2.e(position: CameraPosition) { this.position = position }
/** `b(update, durationMs)`: animate. */
suspend fun b_2.b(update: CameraUpdate, durationMs: Int) = animate(update, durationMs)
