package app.jalvovan.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.callbacks.EmptyFragment
import app.callbacks.SplashFragment
import com.google.gson.JsonParser
import app.jalvovan.android.ui.activities.AuthActivity
import app.jalvovan.android.ui.activities.HomeActivity
import config.AppConfig
import core.ApiServiceFactory
import splash.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import splash.repository.SplashRepository
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

/** The start job: the launcher opens the getting-started screen, whose Skip starts MainActivity; its splash gets a token and the settings from the site, then Home opens; a refused call shows the retry screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashLoadsTheSiteThenOpensHome() {
        val server = Screens.server()
        try {
            Screens.returning()
            val auth = Screens.launcher()
            assertTrue(auth is AuthActivity)
            Screens.tap(auth.window.decorView, "Skip")
            val home = Screens.next(Screens.next(auth))
            assertTrue(home is HomeActivity)
            assertTrue(Screens.prefs().getString("masterToken", "0") != "0")
            assertTrue(Screens.texts(home.window.decorView).containsAll(listOf("Home", "Posts", "Categories")))
        } finally {
            server.stop()
        }
    }

    @Test
    fun refusedServerShowsTheRetryScreenAndATapRetries() {
        val server = Screens.server()
        val url = AppConfig.BASE_URL
        AppConfig.BASE_URL = "http://localhost:1/"
        try {
            Screens.returning()
            val main = Screens.launch() as MainActivity
            val container = { main.supportFragmentManager.findFragmentById(R.id.container) }
            assertTrue(Screens.waitFor { container() is EmptyFragment })
            AppConfig.BASE_URL = url
            container()!!.requireView().findViewById<android.view.View>(R.id.imgTimeout)!!.performClick()
            assertEquals(HomeActivity::class.java, Screens.next(main).javaClass)
        } finally {
            server.stop()
        }
    }

    /** A screen's initViewModel may read the view model that the base class sets up for it. */
    @Test
    fun aScreenSetsUpWithItsViewModelAtHand() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = ObservingScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        assertSame(screen.viewModel, screen.seen)
    }

    class ObservingScreen : BaseFragment<ViewBinding>() {
        var seen: SplashViewModel? = null
        override fun createRepository() = SplashRepository(ApiServiceFactory.getApiService())
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
        override fun initViewModel() { seen = viewModel }
    }

    /** Runs [test] with the site at a server that takes connections and never answers, so the splash waits on its call. */
    private fun silentSite(test: (url: String) -> Unit) = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use {
        val url = AppConfig.BASE_URL
        AppConfig.BASE_URL = "http://127.0.0.1:${it.localPort}/"
        try { test(AppConfig.BASE_URL) } finally { AppConfig.BASE_URL = url }
    }

    @Test
    fun theWayHomeThatComesWhileTheAppIsInTheBackgroundIsTakenOnResume() = silentSite { url ->
        Screens.returning()
        val settings = JsonParser.parseString(File("stubs/siteapi/site.json").readText().replace("\${BASE_URL}", url)).asJsonObject["settings"]
        Screens.prefs().edit().putString("masterToken", "token").putString("settingsData", settings.toString()).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val splash = controller.get().supportFragmentManager.findFragmentById(R.id.container) as SplashFragment
        controller.pause().saveInstanceState(Bundle()).stop()
        splash.showLaunchFragment() // as the last app-open ad's callback does, after the app went to the background
        controller.restart().resume()
        assertEquals(HomeActivity::class.java, Screens.next(controller.get(), 5).javaClass) // before the call times out (10 s) and goes on by itself
    }

    @Test
    fun missingStoredSettingsOnTheLaunchScreenShowTheRetryScreen() = silentSite {
        Screens.returning()
        Screens.prefs().edit().putString("masterToken", "token").commit()
        val main = Screens.launch() as MainActivity
        (main.supportFragmentManager.findFragmentById(R.id.container) as SplashFragment).showLaunchFragment()
        assertTrue(Screens.waitFor(5) { main.supportFragmentManager.findFragmentById(R.id.container) is EmptyFragment }) // before the call times out
    }
}
