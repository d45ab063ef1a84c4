/*
 * Drives the post list's Filter against the test server: it opens Posts, checks the category
 * section in order, picks Food, applies the filter, then waits until the list holds only Food's
 * posts, newest first.
 */
package app.callbacks

import android.view.ViewGroup
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The post list's Filter: the attributes the posts came with, a chosen category value narrows the list to its posts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class AttributeFilterFragmentTest {
    @Test
    fun aChosenCategoryNarrowsTheList() {
        val server = Screens.server()
        try {
            val home = startHome()
            // Child 1 of the bottom bar is the Posts slot.
            home.requireViewById<ViewGroup>(R.id.bottomNav).getChildAt(1).performClick()
            val list = PageListFragmentTest.waitFor { (home.currentFragment as? PostBlogListFragment)?.binding?.postView?.takeIf { "Packing light" in Screens.texts(it) } }

            Screens.tap(list, "Filter")
            val filter = PageListFragmentTest.waitFor { Screens.fragments(home, AttributeFilterFragment::class.java).singleOrNull()?.view }
            // takeWhile stops at the Tags heading, which leaves only the category section's texts.
            assertEquals(listOf("Categories", "News", "Travel", "Europe", "Food", "Baking"), Screens.texts(filter).takeWhile { it != "Tags" })
            Screens.tap(filter, "Food")
            Screens.tap(filter, "Apply")
            // Keeps only the texts that are post titles, so labels and buttons drop out of the
            // comparison.
            val shown = { Screens.texts(list).filter { it in PostBlogListFragmentTest.newestFirst } }
            val food = listOf("Lemon drizzle cake", "Street food in Porto", "Sourdough for beginners")
            Screens.waitFor { shown() == food }
            assertEquals(food, shown())
        } finally {
            server.stop()
            // Resets the paused frame clock that startHome sets, so later tests get frames again.
            ShadowChoreographer.reset()
        }
    }
}
