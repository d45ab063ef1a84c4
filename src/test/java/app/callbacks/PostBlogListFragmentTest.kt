package app.callbacks

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks.PageListFragmentTest.Companion.openPosts
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.jalvovan.android.Screens
import app.sort.SortBottomSheetDialog
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Posts from Home's bottom menu (one of them without an image): the stand-in's first page newest first, a pull to refresh, sorted by oldest, and a tap to the post's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class PostBlogListFragmentTest {
    @Test
    fun showsTheFirstPageSortsByOldestAndOpensAPost() {
        val server = serverWithAPostWithoutAnImage()
        try {
            val home = startHome()
            val list = home.openPosts()
            val titles = newestFirst
            // Keeps only post titles, dropping other texts such as "Sort". The tall screen from
            // @Config lets all eight posts show at once.
            val shown = { Screens.texts(list).filter { it in titles } }
            // The wait's result is not checked here; the assertion below reports a mismatch with
            // both lists.
            Screens.waitFor { shown() == titles }
            assertEquals(titles, shown())

            // A pull reloads the posts, and the loader it shows ends: Sort below only opens once loading is over.
            pull(list.composeView)
            // Lets the refresh and its loader finish before "Sort" is tapped.
            Screens.waitFor(2) { false }
            assertEquals(titles, shown())

            Screens.tap(list, "Sort")
            Screens.waitFor(2) { false }
            Screens.tap(Screens.fragments(home, SortBottomSheetDialog::class.java).single().requireView(), "Oldest")
            Screens.waitFor { shown() == titles.reversed() }
            assertEquals(titles.reversed(), shown())

            Screens.tap(list, "A week in Lisbon")
            // "A week in Lisbon" is post id "2".
            assertTrue(Screens.waitFor { Screens.fragments(home, PageDetailFragment::class.java).any { it.arguments?.getString("postId") == "2" } })
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    /** A finger drawn 800 px down the list from near its top. */
    private fun pull(view: View) {
        val start = SystemClock.uptimeMillis()
        // Every event shares the same down time. Each one is recycled after it is dispatched,
        // since obtain takes it from a pool.
        fun send(action: Int, y: Float, t: Long) = MotionEvent.obtain(start, start + t, action, 200f, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 300f, 0)
        // 20 moves of 40 px, 16 ms apart, give 800 px. The finger lifts at 1100 = 300 + 800.
        for (i in 1..20) send(MotionEvent.ACTION_MOVE, 300f + i * 40, i * 16L)
        send(MotionEvent.ACTION_UP, 1100f, 21 * 16L)
    }

    companion object {
        /** The stand-in's published posts, newest first. */
        val newestFirst = listOf("Lemon drizzle cake", "Taking better travel photos", "Street food in Porto", "Site news: new comments",
            "Packing light", "Sourdough for beginners", "A week in Lisbon", "Welcome to Jalvovan")
    }

    /** The site's stand-in with its newest post, "Lemon drizzle cake", published without an image: it is listed with the others. */
    private fun serverWithAPostWithoutAnImage() = Screens.server { site ->
        site["posts"].asJsonArray.map { it.asJsonObject }.single { it["title"].asString == "Lemon drizzle cake" }.remove("sourceFile")
    }

    @Test
    fun eachReloadReplacesThePostCollectors() {
        val server = Screens.server()
        try {
            val home = startHome()
            val list = home.openPosts()
            Screens.waitFor { Screens.texts(list).containsAll(newestFirst) }
            val fragment = Screens.fragments(home, PostBlogListFragment::class.java).single()
            // Reloads twice, so collectors left behind by earlier loads would show up as extra
            // children.
            repeat(2) {
                fragment.onRefresh() // as a pull to refresh does
                Screens.waitFor(2) { false }
            }
            // One collector for the grid and one for the list, however often the posts were loaded.
            assertEquals(2, fragment.lifecycleScope.coroutineContext.job.children.count())
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }
}
