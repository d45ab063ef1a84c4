/*
 * Opens Home through PageListFragmentTest's startHome against Screens.server() and waits until its
 * current page is a MainMenuFragment. It then checks the menu's item texts and taps Pages. Finally
 * it waits for a PageListFragment whose Compose list shows the site's page titles.
 */
package fragments

import app.callbacks.PageListFragment
import app.callbacks.PageListFragmentTest.Companion.currentPage
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.callbacks.PageListFragmentTest.Companion.waitFor
import app.jalvovan.android.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The side menu in Home's main_menu slot: the settings' items by name, a tap opens the item. */
@RunWith(RobolectricTestRunner::class)
class MainMenuFragmentTest {
    @Test
    fun listsItsItemsAndPagesOpensThePageList() {
        val server = Screens.server()
        try {
            val home = startHome()
            val menu = waitFor { home.currentPage() as? MainMenuFragment }
            assertEquals(listOf("Menu", "Posts", "Pages"), Screens.texts(menu.requireView()))
            Screens.tap(menu.requireView(), "Pages")
            // takeIf keeps the wait going until the Compose list has rendered text, so an empty
            // list seen right after the fragment appears doesn't end the wait.
            val pages = waitFor { (home.currentPage() as? PageListFragment)?.takeIf { Screens.texts(it.binding.composeView.composeView).isNotEmpty() } }
            assertEquals(listOf("About us", "Contact"), Screens.texts(pages.binding.composeView.composeView))
        } finally {
            server.stop()
            // Resets Robolectric's choreographer shadow state so it doesn't carry over into the
            // next test.
            ShadowChoreographer.reset()
        }
    }
}
