package app.callbacks

import android.view.ViewGroup
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.sort.SortBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Posts from Home's bottom menu: the stand-in's first page newest first, sorted by oldest, and a tap to the post's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class PostBlogListFragmentTest {
    @Test
    fun showsTheFirstPageSortsByOldestAndOpensAPost() {
        val server = Screens.server()
        try {
            val home = startHome()
            home.requireViewById<ViewGroup>(R.id.bottomNav).getChildAt(1).performClick()
            Screens.waitFor(2) { false }
            val list = (home.currentFragment as PostBlogListFragment).binding.postView
            val titles = listOf("Lemon drizzle cake", "Taking better travel photos", "Street food in Porto", "Site news: new comments",
                "Packing light", "Sourdough for beginners", "A week in Lisbon", "Welcome to Jalvovan")
            val shown = { Screens.texts(list).filter { it in titles } }
            Screens.waitFor { shown() == titles }
            assertEquals(titles, shown())

            Screens.tap(list, "Sort")
            Screens.waitFor(2) { false }
            Screens.tap(Screens.fragments(home, SortBottomSheetDialog::class.java).single().requireView(), "Oldest")
            Screens.waitFor { shown() == titles.reversed() }
            assertEquals(titles.reversed(), shown())

            Screens.tap(list, "A week in Lisbon")
            assertTrue(Screens.waitFor { Screens.fragments(home, PageDetailFragment::class.java).any { it.arguments?.getString("postId") == "2" } })
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }
}
