/*
 * Launches MainActivity against the test server with the site picker already answered. The first
 * test checks that the consent form shows, that Accept opens Home and stores consentData "1", and
 * that a second launch skips the form. The second test checks that the form still works when the
 * site leaves out its heading and its button colour.
 */
package app.callbacks

import app.jalvovan.android.MainActivity
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The consent job: the site asks for consent, so the launch shows the form; accepting opens Home and is remembered. */
@RunWith(RobolectricTestRunner::class)
class ConsentFragmentTest {
    @Test
    fun acceptingOpensHomeAndASecondStartSkipsTheForm() {
        val server = Screens.server()
        try {
            // multiSite "1" is what a site pick saves, so the launch skips the picker and goes to
            // consent.
            Screens.prefs().edit().putString("multiSite", "1").commit()
            val main = Screens.launch() as MainActivity
            assertTrue(Screens.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is ConsentFragment })
            val root = main.window.decorView
            assertTrue(Screens.texts(root).contains("Your privacy"))
            Screens.tap(root, "Accept")
            assertEquals(HomeActivity::class.java, Screens.next(main).javaClass)
            // The default "0" matches what the preference helper gives for an absent key.
            assertEquals("1", Screens.prefs().getString("consentData", "0"))

            // A second launch reads consentData and goes straight to Home.
            val again = Screens.launch() as MainActivity
            assertEquals(HomeActivity::class.java, Screens.next(again).javaClass)
            assertTrue(again.supportFragmentManager.fragments.none { it is ConsentFragment })
        } finally {
            server.stop()
        }
    }

    @Test
    fun theDefaultFormShowsWhenTheSiteGivesNoButtonColour() {
        // The site's form without a heading (so the default form, from form_title) and without a button colour.
        val server = Screens.server { site ->
            site.getAsJsonObject("settings").getAsJsonObject("billing").getAsJsonObject("subscription_add_ons")
                .getAsJsonObject("consent_form_feature").getAsJsonObject("data").run { remove("headingText"); remove("buttonBgColourObject") }
        }
        try {
            Screens.prefs().edit().putString("multiSite", "1").commit()
            val main = Screens.launch() as MainActivity
            assertTrue(Screens.waitFor { main.supportFragmentManager.findFragmentById(R.id.container) is ConsentFragment })
            // Waits for the form's own text, not only for the fragment in the container.
            assertTrue(Screens.waitFor(5) { "Your privacy" in Screens.texts(main.window.decorView) })
            Screens.tap(main.window.decorView, "Accept")
            assertEquals(HomeActivity::class.java, Screens.next(main).javaClass)
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
