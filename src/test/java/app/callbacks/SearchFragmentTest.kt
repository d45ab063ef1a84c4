/*
 * Opens Posts, then the search field from the current fragment's title bar, and fires the
 * keyboard's search action; the results page is picked out among the PostBlogListFragments by its
 * fromSearch argument.
 */
package app.callbacks

import android.view.inputmethod.EditorInfo
import app.callbacks.PageListFragmentTest.Companion.openPosts
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.jalvovan.android.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The posts' Search button: a query opens the post list with only the posts that match it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class SearchFragmentTest {
    @Test
    fun searchOpensTheListOfMatchingPosts() {
        val server = Screens.server()
        try {
            val home = startHome()
            home.openPosts()
            val field = Screens.openSearch(home, home.currentFragment!!.requireView())
            field.setText("lisbon")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The lambda is evaluated on every call, because the results list is added only after
            // the search and the Posts list has no fromSearch flag.
            val found = { Screens.fragments(home, PostBlogListFragment::class.java).lastOrNull { it.arguments?.getBoolean("fromSearch") == true } }
            assertTrue(Screens.waitFor { found()?.let { Screens.texts(it.binding.postView).contains("A week in Lisbon") } == true })
            // The query reaches the list unchanged as searchValue.
            assertEquals("lisbon", found()!!.requireArguments().getString("searchValue"))
            // "Packing light" appears in the full list, so its absence shows the results were
            // filtered.
            assertFalse(Screens.texts(found()!!.binding.postView).contains("Packing light"))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }
}
