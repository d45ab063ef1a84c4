package app.jalvovan.android

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.callbacks.SearchFragment
import app.bottomsheet.BottomSheetFragment
import app.jalvovan.android.ui.activities.HomeActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import siteapi.SiteApiServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/** Runs the app as a user would under Robolectric: the site's stand-in, the main looper, the activities it starts. */
object Screens {
    fun server(): SiteApiServer = SiteApiServer(0, Paths.get("stubs/siteapi/site.json")).start().also { AppConfig.BASE_URL = it.baseUrl() }

    /** The site's stand-in on a copy of its data that [edit] changes. */
    fun server(edit: (JsonObject) -> Unit): SiteApiServer {
        val data = JsonParser.parseString(File("stubs/siteapi/site.json").readText()).asJsonObject.also(edit)
        val file = File.createTempFile("site", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        return SiteApiServer(0, file.toPath()).start().also { AppConfig.BASE_URL = it.baseUrl() }
    }

    fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)

    /** A returning user: a site was picked and consent given, so the launch goes straight on. */
    fun returning() = prefs().edit().putString("multiSite", "1").putString("consentData", "1").commit()

    fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The app as the launcher starts it: the activity that its launch intent names. */
    fun launcher(): Activity = RuntimeEnvironment.getApplication().let { start(it.packageManager.getLaunchIntentForPackage(it.packageName)!!) }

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

    /** The activity (one of this app's) that [from] starts next, created and resumed as the system would. */
    fun next(from: Activity, seconds: Int = 20): Activity {
        var intent: android.content.Intent? = null
        check(waitFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it }?.component != null }) { "nothing started from $from" }
        return start(intent!!).also { waitFor(1) { false } }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The fragments of [type] added anywhere in [activity], its pages' and their children's managers too. */
    fun <T> fragments(activity: FragmentActivity, type: Class<T>): List<T> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance(type)
    }

    /** Opens Home's "More" sheet and picks its item at [index], as a tap on that item does. */
    fun openMoreItem(home: HomeActivity, index: Int) {
        tap(home.window.decorView, "More")
        waitFor(2) { false }
        val more = home.currentFragment as BottomSheetFragment
        more.itemClickListener!!.onItemClick(more.moreList!![index], index)
    }

    /** Taps Search in [screen] (its title bar's button) and gives the search screen's field. */
    fun openSearch(activity: FragmentActivity, screen: View): EditText {
        tap(screen, "Search")
        waitFor(2) { false }
        return fragments(activity, SearchFragment::class.java).single().requireView() as EditText
    }

    /** Taps what shows [text] (as a view's first line): a view (or its clickable parent), or a Compose node that merges it and takes a click. */
    fun tap(root: View, text: String) {
        views(root).filterIsInstance<TextView>().firstOrNull { it.text?.toString()?.lines()?.first() == text }?.let { v ->
            generateSequence<View>(v) { it.parent as? View }.first { it.isClickable }.performClick()
            return
        }
        val node = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The views shown under [view]; Compose content is laid out first, as Robolectric draws no frame that would do it (GUIDE.md). */
    private fun views(view: View): List<View> = if (view.visibility != View.VISIBLE) emptyList()
        else listOf(view.also { (it as? ViewRootForTest)?.measureAndLayoutForTest() }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts shown, in views and in Compose content. */
    fun texts(view: View): List<String> = views(view).flatMap { v ->
        when (v) {
            is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
            is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            else -> emptyList()
        }
    }
}
