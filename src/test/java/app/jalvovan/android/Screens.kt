package app.jalvovan.android

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import siteapi.SiteApiServer
import java.nio.file.Paths
import java.time.Duration

/** Runs the app as a user would under Robolectric: the site's stand-in, the main looper, the activities it starts. */
object Screens {
    fun server(): SiteApiServer = SiteApiServer(0, Paths.get("stubs/siteapi/site.json")).start().also { AppConfig.BASE_URL = it.baseUrl() }

    fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)

    /** A returning user: a site was picked and consent given, so the launch goes straight on. */
    fun returning() = prefs().edit().putString("multiSite", "1").putString("consentData", "1").commit()

    fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper (its clock too) until [done] holds or [seconds] pass; network calls run meanwhile. */
    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    /** The activity that [from] starts next, created and resumed as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity, seconds: Int = 20): Activity {
        var intent: android.content.Intent? = null
        check(waitFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }) { "nothing started from $from" }
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { waitFor(1) { false } }
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
