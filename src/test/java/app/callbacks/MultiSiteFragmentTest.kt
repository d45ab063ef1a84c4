package app.callbacks

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.jalvovan.android.MainActivity
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AppState

/** Multi-site picker: the first launch offers the connected stores on the map stand-in; picking the second saves its
 *  credentials, drops the old token and restarts MainActivity, which gets a token and the settings as that store. */
@RunWith(RobolectricTestRunner::class)
class MultiSiteFragmentTest {
    private val server = Screens.server()

    @After
    fun stop() {
        server.stop()
        // Picking a store changes these process-wide values. They are put back so later tests in
        // the same JVM do not run as the second store.
        AppConfig.clientId = "cms-android-client"; AppConfig.clientSecret = "cms-android-secret"; AppState.multiSiteChecked = false
    }

    @Test
    fun pickingTheSecondStoreRestartsOnIt() {
        val main = Screens.launch() as MainActivity
        fun shown(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)
        check(Screens.waitFor { shown(main) is MultiSiteFragment })
        // Lays out the Compose view before reading its semantics, so the tags reflect the latest
        // state.
        fun tagged(tag: String) = ((shown(main) as MultiSiteFragment).amsMergeApp.composeView.getChildAt(0) as ViewRootForTest)
            .also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // The second store's marker on the map shows its card beside the list; tapping the card picks the store.
        check(Screens.waitFor { tagged("marker:2002").isNotEmpty() })
        tagged("marker:2002")[0].config[SemanticsActions.OnClick].action!!.invoke()
        // Two nodes carry the store's tag once its card shows beside the list. Index 0 is the one
        // tapped below.
        check(Screens.waitFor { tagged("store:2002").size == 2 })
        tagged("store:2002")[0].config[SemanticsActions.OnClick].action!!.invoke()
        // The null "masterToken" shows that the old store's token was dropped.
        assertEquals(listOf("cms-android-client-uk", "cms-android-secret-uk", "1", null),
            listOf("client_id", "client_secret", "multiSite", "masterToken").map { Screens.prefs().getString(it, null) })

        // MainActivity again: on that store's token and settings the picker is not offered again; consent comes next.
        val again = Screens.next(main) as MainActivity
        check(Screens.waitFor { shown(again) is ConsentFragment })
        // The restarted activity runs on the second store's client id and has fetched a new token.
        assertEquals(listOf("cms-android-client-uk", true), listOf(AppConfig.clientId, Screens.prefs().getString("masterToken", null) != null))
    }
}
