// Stands for the ad network's app-open ad loader, which can't be had here: it answers with no ad, so each callback runs at once and the splash chain goes on.
package ads

import android.app.Activity

class AdActionRunner {
    fun loadAd(activity: Activity, unitId: String, onDone: () -> Unit) = onDone()
    fun showAd(activity: Activity, onDone: () -> Unit) = onDone()
}
