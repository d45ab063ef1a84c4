package app.callbacks

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.jalvovan.android.MainActivity
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.map.merge.MapSelection
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Multi-site picker (own class: a second Compose screen in one JVM never gets its frames): a first store that sets no
 *  marker colours (their empty default) shows its marker on the map, as a black icon too, and a tap on it picks it; stores
 *  whose marker colour lists are empty show their markers too. */
@RunWith(RobolectricTestRunner::class)
class MultiSiteMarkerColoursTest {
    // The site's stores set empty marker colour lists, so the picker's own parse gives them its defaults.
    private val server = Screens.server { site ->
        site["settings"].asJsonObject["billing"].asJsonObject["subscription_add_ons"].asJsonObject["multisite_support_feature"].asJsonObject["data"]
            .asJsonObject["multisite_connected_stores"].asJsonArray.forEach { store ->
                listOf("locationMarkerColorObject", "selectedLocationMarkerColorObject").forEach { store.asJsonObject[it].asJsonObject["app_data"].asJsonObject.add("colors", JsonArray()) }
            }
    }

    /**
     * Stops this instance's server after each test.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun aStoreWithoutMarkerColoursShowsAndIsPicked() {
        val main = Screens.launch() as MainActivity
        fun picker() = main.supportFragmentManager.findFragmentById(R.id.container) as? MultiSiteFragment
        fun tagged(tag: String) = (picker()!!.amsMergeApp.composeView.getChildAt(0) as ViewRootForTest)
            .also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // picker() stays null until the fragment is attached, so both checks sit in one wait.
        check(Screens.waitFor { picker() != null && tagged("marker:2002").isNotEmpty() })
        val view = picker()!!.amsMergeApp
        // Uses the same folder as the first marker's icon, with the file name "pin.png".
        val icon = view.mapSelection.markers[0].marker.substringBeforeLast('/') + "/pin.png"
        // Keeps the stores but replaces the map selection with one marker for store 2001, set to
        // show a black icon.
        view.setMergeAppData(view.stores, MapSelection().apply {
            selected = true
            markers.add(MapSelection.MapCoordinates(1, 40.7128, -74.006, "Jalvovan US", "United States", "2001", icon, isBlackIcon = 1))
        })
        check(Screens.waitFor { tagged("marker:2001").isNotEmpty() })
        // The tap on the marker should bring up that store's card, so its tag then shows twice.
        tagged("marker:2001")[0].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(Screens.waitFor { tagged("store:2001").size == 2 })
    }
}
