/*
 * Opens a post from the Posts list and drives its detail page, then checks the full-screen video
 * page on its own. currentPage and waitFor come from PageListFragmentTest's companion; here
 * waitFor takes a lambda that gives the wanted page or null, and its result is used as that page.
 * The first test keeps the opened PageDetailFragment so it can check with assertSame that back
 * returns to that same instance. The second shows FullViewFragment directly and calls its
 * WebView's chrome client as a player going fullscreen would.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.callbacks.PageListFragmentTest.Companion.currentPage
import app.callbacks.PageListFragmentTest.Companion.openPosts
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.callbacks.PageListFragmentTest.Companion.waitFor
import app.jalvovan.android.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A post opened from Posts: its video block opens the full view with the block's player, back returns, a related post opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class PostDetailRelatedAndVideoTest {
    @Test
    fun videoOpensTheFullViewAndARelatedPostOpens() {
        val server = Screens.server()
        try {
            val home = startHome()
            val list = home.openPosts()
            Screens.waitFor { "A week in Lisbon" in Screens.texts(list) }
            Screens.tap(list, "A week in Lisbon")
            // takeIf keeps waiting until the detail's content includes the related post "Packing
            // light", so the page has loaded before its blocks are tapped.
            val post = waitFor { (home.currentPage() as? PageDetailFragment)?.takeIf { "Packing light" in texts(it) } }
            Screens.tap(post.binding.custPagesView.composeView, "Video")
            val full = waitFor { home.currentPage() as? FullViewFragment }
            // The shadow records the last loadDataWithBaseURL call, so this shows the block's
            // embed URL reached the full view's WebView.
            assertTrue(shadowOf(full.binding.videoView2).lastLoadDataWithBaseURL.data.contains("https://www.youtube.com/embed/dQw4w9WgXcQ"))
            home.onBackPressedDispatcher.onBackPressed()
            // The same fragment instance must come back after back, not a recreated one.
            assertSame(post, waitFor { home.currentPage() as? PageDetailFragment })
            Screens.tap(post.binding.custPagesView.composeView, "Packing light")
            // The !== check skips the current post, so the wait ends only when a second detail
            // page is on top, and its postId must be "4".
            assertEquals("4", waitFor { (home.currentPage() as? PageDetailFragment)?.takeIf { it !== post } }.requireArguments().getString("postId"))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    @Test
    fun leavingFullscreenVideoDetachesItsViewAndRestoresTheBars() {
        val server = Screens.server()
        try {
            val home = startHome()
            // The iframe is handed over in DataUrl directly, so this test needs no post list.
            home.showFragment(FullViewFragment().apply { arguments = Bundle().apply { putString("DataUrl", "<iframe src=\"https://www.youtube.com/embed/dQw4w9WgXcQ\"></iframe>") } })
            val full = waitFor { home.currentPage() as? FullViewFragment }
            val decor = home.window.decorView as FrameLayout
            // The decor's flags are recorded before the custom view shows, so the check after
            // hiding compares against them exactly.
            val flags = decor.systemUiVisibility
            val player = View(home)
            var hidden = false
            val chrome = shadowOf(full.binding.videoView2).webChromeClient!!
            // The callback sets hidden, so the final assertion shows the fragment called
            // onCustomViewHidden while hiding.
            chrome.onShowCustomView(player) { hidden = true }
            // The player is attached straight to the decor FrameLayout, and hiding must remove it
            // again.
            assertSame(decor, player.parent)
            chrome.onHideCustomView()
            assertNull(player.parent)
            assertEquals(flags, decor.systemUiVisibility)
            assertTrue(hidden)
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    /**
     * A post's texts come from the Compose content inside custPagesView.
     */
    private fun texts(post: PageDetailFragment) = Screens.texts(post.binding.custPagesView.composeView)
}
