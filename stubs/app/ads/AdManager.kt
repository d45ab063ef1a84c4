// Stands for the ad network's manager, which can't be had here: ads are never enabled, so screens take their no-ad path.
package app.ads

import android.app.Activity

class AdManager(private val activity: Activity) {
    fun isAdsEnabled() = false
}
