/*
 * Reaches the Tags screen as a returning user: Screens.returning writes the site and consent
 * prefs, launch builds MainActivity, and next follows it to HomeActivity, where the More sheet's
 * item 0 opens the tags. These tests stop the server in finally but, unlike the other suites here,
 * do not reset the choreographer shadow. Settings are changed through the object that
 * CategoryRepository.loadSettings returns, before the tags screen is opened or searched.
 */
package app.callbacks

import android.view.inputmethod.EditorInfo
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import data.CategoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tags job: Home's "Tags" item shows the site's tags by name, and a tap opens that tag's posts. */
@RunWith(RobolectricTestRunner::class)
class PostTagsFragmentTest {
    @Test
    fun tagsShowByNameAndATapOpensTheTagsPosts() {
        val server = Screens.server()
        try {
            // Has to run before launch(), as the prefs it commits are what lead MainActivity on to
            // Home.
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            val root = home.window.decorView
            Screens.openMoreItem(home, 0)
            assertTrue(Screens.waitFor { Screens.texts(root).containsAll(listOf("Announcements", "Recipes", "City breaks")) })
            Screens.tap(root, "Recipes")
            assertTrue(Screens.waitFor { Screens.fragments(home, PostBlogListFragment::class.java).isNotEmpty() })
            val posts = Screens.fragments(home, PostBlogListFragment::class.java).last().requireArguments()
            assertEquals("Recipes", posts.getString("postTitle"))
            // The tapped tag reaches the post list as a one-element list under tagId, with its
            // name under postTitle.
            assertEquals(arrayListOf("3"), posts.getStringArrayList("tagId"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun searchShowsOnlyTheMatchingTagsInBothLayouts() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            Screens.openMoreItem(home, 0)
            assertTrue(Screens.waitFor { "Recipes" in Screens.texts(home.window.decorView) })
            val field = Screens.openSearch(home, Screens.fragments(home, PostTagsFragment::class.java).single().requireView())
            val shown = { i: Int -> Screens.fragments(home, PostTagsFragment::class.java).getOrNull(i)?.let { Screens.texts(it.requireView()) } }
            // Each pass sets the layout and then searches, and each search adds another
            // PostTagsFragment; index 0 is the first tags screen, so pass i reads fragment i + 1.
            for ((i, layout) in listOf("layout-1", "layout-2").withIndex()) {
                CategoryRepository.getInstance().loadSettings(home)!!.tagsSettings.layout = layout
                field.setText("CI")
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                // "CI" matches Recipes and City breaks but not Announcements, whatever the case;
                // the leading "Tags" is the results screen's own text.
                Screens.waitFor { shown(i + 1) == listOf("Tags", "Recipes", "City breaks") }
                // The layout is the assertion's message, so a failure names the layout that broke.
                assertEquals(layout, listOf("Tags", "Recipes", "City breaks"), shown(i + 1))
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun tagsShowWhenTheirTextColourHasNoStops() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            // The colour stops are emptied before the tags screen opens, so the names must still
            // render and a tap must still open the posts.
            CategoryRepository.getInstance().loadSettings(home)!!.tagsSettings.textColorObject.app_data.colors = arrayListOf()
            Screens.openMoreItem(home, 0)
            assertTrue(Screens.waitFor { Screens.texts(home.window.decorView).containsAll(listOf("Announcements", "Recipes", "City breaks")) })
            Screens.tap(home.window.decorView, "Recipes")
            assertTrue(Screens.waitFor { Screens.fragments(home, PostBlogListFragment::class.java).isNotEmpty() })
        } finally {
            server.stop()
        }
    }
}
