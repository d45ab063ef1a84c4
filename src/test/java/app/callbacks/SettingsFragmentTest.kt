/*
 * Walks Settings as a returning user from Home's More sheet, item 3, changes the appearance or the
 * language, and follows the restart: Home starts EmptyActivity, which starts a new Home. Saved
 * prefs and the applied theme or locale are checked only after restart has returned that new Home.
 * The third test edits the site's JSON before the server starts, so the button colour's first stop
 * has no alpha and the button text colours are empty. It then wraps the sheet's listener to count
 * cancels while still forwarding every call to the original.
 */
package app.callbacks

import app.theme.ThemeManager
import app.brush.AngledGradientBrush
import app.jalvovan.android.Screens
import app.language.dialog.LanguageSheetListener
import com.google.gson.JsonArray
import app.language.dialog.LanguageBottomSheet
import app.jalvovan.android.ui.activities.EmptyActivity
import app.jalvovan.android.ui.activities.HomeActivity
import app.theme.ThemeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings job: from Home's Settings item, a new appearance or language is saved and applied after the restart. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private fun settings(): HomeActivity {
        val home = Screens.next(Screens.launch()) as HomeActivity
        Screens.openMoreItem(home, 3)
        assertTrue(Screens.waitFor { Screens.fragments(home, SettingsFragment::class.java).isNotEmpty() })
        return home
    }

    /** Settings' Language, then Afrikaans: the sheet that asks to confirm it. */
    private fun languageSheet(home: HomeActivity): LanguageBottomSheet {
        Screens.tap(home.window.decorView, "Language")
        assertTrue(Screens.waitFor { "Afrikaans" in Screens.texts(home.window.decorView) })
        Screens.tap(home.window.decorView, "Afrikaans")
        assertTrue(Screens.waitFor { Screens.fragments(home, LanguageBottomSheet::class.java).isNotEmpty() })
        return Screens.fragments(home, LanguageBottomSheet::class.java)[0]
    }

    /** EmptyActivity, then the Home it opens. */
    private fun restart(from: android.app.Activity): HomeActivity {
        // The activity started after a choice must be EmptyActivity, and the check fails at once
        // if something else was started.
        val empty = Screens.next(from)
        assertEquals(EmptyActivity::class.java, empty.javaClass)
        // Robolectric never tells the animation's drawable that its window shows, so its one-shot animation would wait.
        (empty as EmptyActivity).animView.drawable.setVisible(true, false)
        // Following EmptyActivity gives the new Home whose settings are checked.
        return Screens.next(empty) as HomeActivity
    }

    @Test
    fun darkIsAppliedAfterTheRestart() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = settings()
            Screens.tap(home.window.decorView, "Appearance")
            assertTrue(Screens.waitFor { "Dark" in Screens.texts(home.window.decorView) })
            Screens.tap(home.window.decorView, "Dark")
            restart(home)
            // The pref holds the option's label "Dark"; "0" is only getString's fallback when
            // nothing was saved.
            assertEquals("Dark", Screens.prefs().getString("appTheme", "0"))
            assertEquals(ThemeConfig.ThemeMode.DARK, ThemeManager.currentTheme)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aChosenLanguageIsAppliedAfterTheRestart() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = settings()
            Screens.tap(languageSheet(home).requireView(), "Continue")
            val again = restart(home)
            assertEquals("af", Screens.prefs().getString("langLocal", "0"))
            // The new Home's first locale shows the saved "af" was applied to its resources, not
            // only stored.
            assertEquals("af", again.resources.configuration.locales[0].language)
        } finally {
            server.stop()
        }
    }

    /** The language sheet: Continue takes the site's button colour though its stop gives no alpha, and shows with no
     *  button text colours; Cancel reports once. */
    @Test
    fun theLanguageSheetTakesButtonColoursWithoutAlphaOrStopsAndCancelsOnce() {
        val server = Screens.server { site ->
            site["settings"].asJsonObject["appearance"].asJsonObject["base_style"].asJsonObject.run {
                // Only the first stop of the button colour loses its alpha field.
                this["button_color_object"].asJsonObject["app_data"].asJsonObject["colors"].asJsonArray[0].asJsonObject.remove("alpha")
                // Replaces the button text colours with an empty array, so the sheet must show
                // with no text colour stops.
                this["button_text_color_object"].asJsonObject["app_data"].asJsonObject.add("colors", JsonArray())
            }
        }
        try {
            Screens.returning()
            val sheet = languageSheet(settings())
            // The brush is still built as an AngledGradientBrush even though the stop has no
            // alpha.
            assertTrue(sheet.btnBackgroundBrush is AngledGradientBrush)
            val shown = sheet.listener!!
            var cancels = 0
            // The wrapper keeps the sheet's own behaviour: both calls go on to the listener it
            // had, and onCancel also counts.
            sheet.listener = object : LanguageSheetListener {
                override fun onContinue() = shown.onContinue()
                override fun onCancel() { cancels++; shown.onCancel() }
            }
            Screens.tap(sheet.requireView(), "Cancel")
            Screens.waitFor(2) { false }
            // The count is read after a two-second wait, so a second report arriving late would
            // still be caught.
            assertEquals(1, cancels)
        } finally {
            server.stop()
        }
    }
}
