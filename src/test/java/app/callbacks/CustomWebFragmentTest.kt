package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import app.pagelist.RefreshActionListener
import com.appmysite.baselibrary.webview.AMSSimpleWebView
import config.AppConfig
import data.CategoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page job: Home's "Website" item loads the site's page; back goes back in the page's history. */
@RunWith(RobolectricTestRunner::class)
class CustomWebFragmentTest {
    @Test
    fun aSitePageLoadsAndBackReturns() {
        val server = Screens.server()
        try {
            // Starts as a returning user, so the launch goes to Home.
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            // Item 1 of the "More" list is the "Website" item named in the class comment.
            Screens.openMoreItem(home, 1)
            assertTrue(Screens.waitFor { Screens.fragments(home, CustomWebFragment::class.java).isNotEmpty() })
            val browser = Screens.fragments(home, CustomWebFragment::class.java)[0].webViewCus.browser!!
            assertEquals(AppConfig.BASE_URL + "web/about", browser.url)
            // A link to a second page: the engine's history (Robolectric's WebView keeps none of its own) holds both.
            shadowOf(browser).pushEntryToHistory(browser.url)
            browser.loadUrl(AppConfig.BASE_URL + "web/contact")
            shadowOf(browser).pushEntryToHistory(browser.url)
            // With two history entries, back should go back in the page instead of closing the web
            // screen.
            home.onBackPressedDispatcher.onBackPressed()
            // The condition is never true, so this only lets time pass for the back press to be
            // handled.
            Screens.waitFor(1) { false }
            // Exactly one goBack. The assertion below checks that the web screen was not popped as
            // well.
            assertEquals(1, shadowOf(browser).goBackInvocations)
            assertTrue(Screens.fragments(home, CustomWebFragment::class.java).isNotEmpty())
        } finally {
            server.stop()
        }
    }

    /** In the simple web view, a phone link opens the dialler and leaves the page as it is; a web link loads in the view. */
    @Test
    fun theSimpleWebViewHandsAppLinksToTheirApps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AMSSimpleWebView(activity).also { activity.setContentView(it) }
        val browser = view.webView!!
        // Builds the request a user's tap in the main frame would make. A true result means the
        // view handled the URL itself.
        fun tap(url: String) = shadowOf(browser).webViewClient.shouldOverrideUrlLoading(browser, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The loader is hidden first, so the check below shows that a phone link does not bring it
        // back.
        view.loadingView!!.visibility = View.GONE
        // The tel: link is handed to the dialler through ACTION_VIEW. The null lastLoadedUrl shows
        // the view loaded nothing for it.
        assertTrue(tap("tel:5550100"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "tel:5550100"), listOf(started.action, started.dataString))
        assertNull(shadowOf(browser).lastLoadedUrl)
        assertEquals(View.GONE, view.loadingView!!.visibility)
        // A web link also returns true, but the view then loads it itself with loadUrl.
        assertTrue(tap("https://example.com/contact"))
        assertEquals("https://example.com/contact", shadowOf(browser).lastLoadedUrl)
    }

    /** A pull on the simple web view shows its loader and reloads the page. */
    @Test
    fun aPullReloadsTheSimpleWebView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AMSSimpleWebView(activity).also { activity.setContentView(it) }
        // Hidden first, so a VISIBLE loader afterwards can only come from onRefresh.
        view.loadingView!!.visibility = View.GONE
        RefreshActionListener(view, 1).onRefresh()
        assertEquals(1, shadowOf(view.webView!!).reloadInvocations)
        assertEquals(View.VISIBLE, view.loadingView!!.visibility)
    }

    @Test
    fun aSitePageLoadsWithWebViewAdsOnButNoneListedAndWithNoSettingsCached() {
        // The older ad path (implementation version "1") with web view ads on and an empty list of them.
        val server = Screens.server { it["settings"].asJsonObject.run {
            addProperty("implementationVersion", "1")
            this["app_monetization"].asJsonObject["android"].asJsonObject.addProperty("webViewToggle", 1)
        } }
        try {
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            Screens.openMoreItem(home, 1)
            assertTrue(Screens.waitFor { Screens.fragments(home, CustomWebFragment::class.java).isNotEmpty() })
            val web = Screens.fragments(home, CustomWebFragment::class.java)[0]
            assertEquals(AppConfig.BASE_URL + "web/about", web.webViewCus.browser!!.url)
            // No settings in memory or saved: a link opens its page as a new web screen.
            CategoryRepository.getInstance().cachedSettings = null
            Screens.prefs().edit().remove("settingsData").commit()
            web.redirectFragment(AppConfig.BASE_URL + "web/contact")
            // A count of two means the first web screen stays below the new one, rather than being
            // replaced.
            assertTrue(Screens.waitFor { Screens.fragments(home, CustomWebFragment::class.java).size == 2 })
            assertEquals(AppConfig.BASE_URL + "web/contact", Screens.fragments(home, CustomWebFragment::class.java)[1].webViewCus.browser!!.url)
        } finally {
            server.stop()
        }
    }
}
