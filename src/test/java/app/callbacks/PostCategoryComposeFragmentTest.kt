/*
 * Drives Home's Categories screen through Screens against a site server started for each test:
 * taps walk from the top level to a parent's children and then to a leaf, and a search helper
 * types queries into the search field. Each server-backed test stops the server and resets
 * Robolectric's choreographer shadow in finally, so a failing assertion does not leave either in
 * place for the next test. categorySearch returns a closure, so one Home and one search field
 * serve several queries in turn, and each query reads the newest PostCategoryComposeFragment's
 * view.
 */
package app.callbacks

import android.view.View
import android.view.inputmethod.EditorInfo
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.jalvovan.android.Screens
import app.jalvovan.android.network.response.Categories
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The categories job: the site's top level in the grid, a parent opening its children, a leaf opening its posts. */
@RunWith(RobolectricTestRunner::class)
class PostCategoryComposeFragmentTest {
    @Test
    fun topLevelThenChildrenThenALeafsPosts() {
        val server = Screens.server()
        try {
            val home = startHome()
            val root = home.window.decorView
            Screens.tap(root, "Categories")
            assertTrue(Screens.waitFor { Screens.texts(root).containsAll(listOf("News", "Travel", "Food")) })
            // Europe is checked as absent before Travel is tapped, so its appearance afterwards
            // comes from opening that parent and not from the top level.
            assertTrue("Europe" !in Screens.texts(root))
            Screens.tap(root, "Travel")
            assertTrue(Screens.waitFor { "Europe" in Screens.texts(root) })
            Screens.tap(root, "Europe")
            assertTrue(Screens.waitFor { Screens.fragments(home, PostBlogListFragment::class.java).isNotEmpty() })
            val posts = Screens.fragments(home, PostBlogListFragment::class.java).last()
            // The leaf's id travels as a one-element list under categoryId, here "3" for Europe.
            assertEquals(arrayListOf("3"), posts.requireArguments().getStringArrayList("categoryId"))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    /** Home's Categories, then its Search: each search gives the results screen's view. */
    private fun categorySearch(): (String) -> AMSCategoryComposeView {
        val home = startHome()
        Screens.tap(home.window.decorView, "Categories")
        assertTrue(Screens.waitFor { "Food" in Screens.texts(home.window.decorView) })
        val field = Screens.openSearch(home, Screens.fragments(home, PostCategoryComposeFragment::class.java).single().requireView())
        // Each call sets the text, fires the keyboard's search action, runs the looper for two
        // seconds, and then returns the category view of the newest PostCategoryComposeFragment,
        // which holds the results.
        return { text -> field.run { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH); Screens.waitFor(2) { false } }
            .let { Screens.fragments(home, PostCategoryComposeFragment::class.java).last().binding.categoryView } }
    }

    @Test
    fun searchShowsTheCategoriesWhoseTitleMatchesElseTheEmptyState() {
        val server = Screens.server()
        try {
            val search = categorySearch()
            // "O" matches Europe and Food but not News or Travel, and both matches contain only a
            // lowercase o, so matching ignores case; Europe is listed although its parent Travel
            // is not, so children are searched too.
            assertEquals(listOf("Europe", "Food"), Screens.texts(search("O")))
            val none = search("zz")
            assertEquals(listOf<String>(), Screens.texts(none))
            // An empty result shows the state image instead of an empty list.
            assertEquals(View.VISIBLE, none.stateImage.visibility)
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    @Test
    fun aCategoryWithoutALevelIsLeftOutInsteadOfRecursingForever() {
        // There is no assertion: the test passes if indexCategory returns, from depth 0, for a
        // category whose level was never set.
        PostCategoryComposeFragment().indexCategory(Categories().apply { id = "9"; name = "Loose" }, 0)
    }

    @Test
    fun aRefreshOnSearchResultsKeepsThemWithoutLoading() {
        val server = Screens.server()
        try {
            val none = categorySearch()("zz")
            // Calls the listener as a restored connection would; over search results, the progress
            // bar must stay hidden and the empty state must remain.
            none.listener!!.onConnectionRestored()
            Screens.waitFor(2) { false }
            assertEquals(View.GONE, none.progressBar.visibility)
            assertEquals(View.VISIBLE, none.stateImage.visibility)
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }
}
