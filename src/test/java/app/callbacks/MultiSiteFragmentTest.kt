package app.callbacks

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.jalvovan.android.MainActivity
import app.jalvovan.android.R
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import siteapi.SiteApiServer
import state.AppState
import java.nio.file.Paths
import java.time.Duration

/** Multi-site picker: the first launch offers the connected stores on the map stand-in; picking the second saves its
 *  credentials, drops the old token and restarts MainActivity, which gets a token and the settings as that store. */
@RunWith(RobolectricTestRunner::class)
class MultiSiteFragmentTest {
    private val server = SiteApiServer(0, Paths.get("stubs/siteapi/site.json")).start()

    @After
    fun stop() {
        server.stop()
        AppConfig.clientId = "cms-android-client"; AppConfig.clientSecret = "cms-android-secret"; AppState.multiSiteChecked = false
    }

    private fun <T : Any> await(what: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun pickingTheSecondStoreRestartsOnIt() {
        AppConfig.BASE_URL = server.baseUrl()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picker = await { main.supportFragmentManager.findFragmentById(R.id.container) as? MultiSiteFragment }
        fun tagged(tag: String) = (picker.amsMergeApp.composeView.getChildAt(0) as? ViewRootForTest)?.semanticsOwner
            ?.getAllSemanticsNodes(true)?.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.orEmpty()
        // The second store's marker on the map shows its card beside the list; tapping the card picks the store.
        await { tagged("marker:2002").firstOrNull() }.config[SemanticsActions.OnClick].action!!.invoke()
        await { tagged("store:2002").takeIf { it.size == 2 } }.first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("cms-android-client-uk", "cms-android-secret-uk", "1", null),
            listOf("client_id", "client_secret", "multiSite", "masterToken").map { prefs.getString(it, null) })
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        val again = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // On that store's token and settings, the picker is not offered again: consent comes next.
        await { again.supportFragmentManager.findFragmentById(R.id.container) as? ConsentFragment }
        assertEquals(listOf("cms-android-client-uk", true), listOf(AppConfig.clientId, prefs.getString("masterToken", null) != null))
    }
}
