package app.map.merge

import cd.b_2
import cd.e
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Builds the initial camera state centred on the current marker position at zoom 2, a world-scale
 * view.
 */
class CameraPositionProvider(
    val markerPosition: Ref.ObjectRef<LatLng>,
) : Lambda<b_2>(0), Function0<b_2> {
    /**
     * Reads markerPosition at call time, so a later change to the ref affects the next state
     * created.
     */
    override fun invoke(): b_2 {
        val state = b_2()
        val position = CameraPosition.fromLatLngZoom(markerPosition.element, 2.0f)
        state.e(position)
        return state
    }
}
