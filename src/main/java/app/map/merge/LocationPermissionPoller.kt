/*
 * Checks fine location permission once a second and copies the result into a Compose state until
 * it is granted.
 */
package app.map.merge

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.compose.runtime.MutableState

class LocationPermissionPoller(
    val context: Context,
    val handler: Handler,
    val locationGranted: MutableState<Boolean>,
) : Runnable {
    override fun run() {
        val res = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        locationGranted.value = (res == PackageManager.PERMISSION_GRANTED)
        // The next check is posted before the result is tested, so clearing every pending callback
        // and message on this handler is what ends the loop.
        handler.postDelayed(this, 1000)
        if(locationGranted.value) {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
