/*
 * Opens a page and a post from Home's "More" sheet and compares the texts of their blocks. On the
 * page, tapping a button opens the Contact page by its id. On the post, the button opens the about
 * URL as a web screen.
 */
package app.callbacks

import app.bottomsheet.BottomSheetFragment
import app.callbacks.PageListFragmentTest.Companion.currentPage
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.callbacks.PageListFragmentTest.Companion.waitFor
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A page and a post from the site stand-in (Home's "More" items) show their blocks; a button opens its target. */
@RunWith(RobolectricTestRunner::class)
class PageDetailFragmentTest {
    @Test
    fun pageAndPostShowTheirBlocksAndAButtonOpensItsTarget() {
        val server = Screens.server()
        try {
            val home = startHome()
            val page = open(home, "About us")
            assertEquals(listOf("About us", "Jalvovan is a small site about travel, food and the news around us.", "Contact"), blocks(page))
            Screens.tap(page.binding.custPagesView.composeView, "Contact")
            // A PageDetailFragment other than the one tapped, once its blocks have text.
            val target = waitFor { (home.currentPage() as? PageDetailFragment)?.takeIf { it !== page && blocks(it).isNotEmpty() } }
            // On the test server, the Contact page has id "3".
            assertEquals("3", target.requireArguments().getString("pageId"))
            assertEquals(listOf("Contact", "Write to us at hello@jalvovan.example."), blocks(target))

            val post = open(home, "Welcome post")
            assertEquals(listOf("Welcome to Jalvovan", "The first post of the new site: what we write about and how often.", "Read about us",
                "Announcements"), blocks(post).take(4)) // the related posts follow
            Screens.tap(post.binding.custPagesView.composeView, "Read about us")
            // The post's button leads to a web screen whose url argument is the server's about
            // page.
            assertEquals(server.baseUrl() + "web/about", waitFor { home.currentPage() as? CustomWebFragment }.requireArguments().getString("url"))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    /** The "More" sheet's item [title], as a tap opens it, once its blocks show. */
    private fun open(home: HomeActivity, title: String): PageDetailFragment {
        // Goes back to Home first, so that for each item the More tap starts from the same state.
        Screens.tap(home.window.decorView, "Home")
        // The condition is always false, so this only lets time pass before the next tap.
        Screens.waitFor(1) { false } // the bar takes one tap at a time
        Screens.tap(home.window.decorView, "More")
        val more = waitFor { home.currentFragment as? BottomSheetFragment }
        // indexOfFirst gives -1 for a missing title, which makes the next line fail.
        val item = more.moreList!!.indexOfFirst { it.title == title }
        // Calls the sheet's click listener directly, as a tap on that item would.
        more.itemClickListener!!.onItemClick(more.moreList!![item], item)
        return waitFor { (home.currentPage() as? PageDetailFragment)?.takeIf { blocks(it).isNotEmpty() } }
    }

    private fun blocks(page: PageDetailFragment) = Screens.texts(page.binding.custPagesView.composeView)
}
