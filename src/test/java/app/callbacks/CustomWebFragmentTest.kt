package app.callbacks

import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import config.AppConfig
import data.CategoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page job: Home's "Website" item loads the site's page; back goes back in the page's history. */
@RunWith(RobolectricTestRunner::class)
class CustomWebFragmentTest {
    @Test
    fun aSitePageLoadsAndBackReturns() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            Screens.openMoreItem(home, 1)
            assertTrue(Screens.waitFor { Screens.fragments(home, CustomWebFragment::class.java).isNotEmpty() })
            val browser = Screens.fragments(home, CustomWebFragment::class.java)[0].webViewCus.browser!!
            assertEquals(AppConfig.BASE_URL + "web/about", browser.url)
            // A link to a second page: the engine's history (Robolectric's WebView keeps none of its own) holds both.
            shadowOf(browser).pushEntryToHistory(browser.url)
            browser.loadUrl(AppConfig.BASE_URL + "web/contact")
            shadowOf(browser).pushEntryToHistory(browser.url)
            home.onBackPressedDispatcher.onBackPressed()
            Screens.waitFor(1) { false }
            assertEquals(1, shadowOf(browser).goBackInvocations)
            assertTrue(Screens.fragments(home, CustomWebFragment::class.java).isNotEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSitePageLoadsWithWebViewAdsOnButNoneListedAndWithNoSettingsCached() {
        // The older ad path (implementation version "1") with web view ads on and an empty list of them.
        val server = PageListFragmentTest.server { it["settings"].asJsonObject.run {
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
            assertTrue(Screens.waitFor { Screens.fragments(home, CustomWebFragment::class.java).size == 2 })
            assertEquals(AppConfig.BASE_URL + "web/contact", Screens.fragments(home, CustomWebFragment::class.java)[1].webViewCus.browser!!.url)
        } finally {
            server.stop()
        }
    }
}
