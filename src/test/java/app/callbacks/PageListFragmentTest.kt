package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.jalvovan.android.ui.activities.HomeActivity
import com.google.gson.Gson
import config.AppConfig
import core.ChatRepositoryFactory
import data.CategoryRepository
import data.PagesState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.PreferenceHelper
import siteapi.SiteApiServer
import splash.repository.SplashRepository
import java.nio.file.Paths
import java.time.Duration

/** Pages from Home's menu: the top level from the site stand-in, a parent's arrow opens its children, a tap opens the page. */
@RunWith(RobolectricTestRunner::class)
class PageListFragmentTest {
    private val server = SiteApiServer(0, Paths.get("stubs/siteapi/site.json")).start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun topLevelThenChildrenThenDetail() {
        val home = startHome(server)
        home.selectPage(home.pagerAdapter.fragments.indexOfFirst { it is PageListFragment })
        val pages = waitFor(home) { (home.viewFragment!!.fragmentAt(3) as? PageListFragment)?.takeIf { texts(it.binding.composeView.composeView).isNotEmpty() } }
        assertEquals(listOf("About us", "Contact"), texts(pages.binding.composeView.composeView).mapNotNull { it.first })
        texts(pages.binding.composeView.composeView).first { it.first == null }.second.config[SemanticsActions.OnClick].action!!.invoke()
        val children = waitFor(home) { (home.viewFragment!!.fragmentAt(3) as? PageListFragment)?.takeIf { it !== pages } }
        assertEquals(listOf("Team"), waitFor(home) { texts(children.binding.composeView.composeView).map { it.first }.takeIf { it.isNotEmpty() } })
        texts(children.binding.composeView.composeView).first().second.config[SemanticsActions.OnClick].action!!.invoke()
        val detail = waitFor(home) { home.viewFragment!!.fragmentAt(3) as? PageDetailFragment }
        assertEquals("2", detail.arguments!!.getString("pageId"))
    }

    companion object {
        /** Home as the splash leaves it: token and settings from the site stand-in, online over Wi-Fi. */
        fun startHome(server: SiteApiServer): HomeActivity = runBlocking {
            AppConfig.BASE_URL = server.baseUrl()
            val context = RuntimeEnvironment.getApplication()
            val repository = SplashRepository(ChatRepositoryFactory.create())
            AppConfig.masterToken = (repository.getTokens() as PagesState.Success).value.access_token
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("masterToken", AppConfig.masterToken).commit()
            PreferenceHelper.saveValue(context, Gson().toJson((repository.getSettings(AppConfig.masterToken) as PagesState.Success).value), "settingsData")
            CategoryRepository.instance = null
            val cm = context.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        }

        /** The texts drawn in [view], each with its node (null text for an icon). */
        fun texts(view: ComposeView): List<Pair<String?, SemanticsNode>> = if (view.childCount == 0 || view.visibility != View.VISIBLE) emptyList()
            else (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() to it }

        /** Runs the main looper until [value] gives something (the stand-in answers on another thread). */
        fun <T> waitFor(home: HomeActivity, value: () -> T?): T {
            ShadowChoreographer.setPaused(true) // frames as the clock moves: a shimmer's endless animation then ends a wait
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                value()?.let { return it }
                Thread.sleep(20)
            }
            throw AssertionError("nothing came")
        }
    }
}
