package app.callbacks

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.jalvovan.android.R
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
            home.requireViewById<ViewGroup>(R.id.bottomNav).getChildAt(1).performClick()
            Screens.waitFor(2) { false }
            Screens.tap(home.currentFragment!!.requireView(), "Search")
            Screens.waitFor(2) { false }
            val field = Screens.fragments(home, SearchFragment::class.java).single().requireView() as EditText
            field.setText("lisbon")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val found = { Screens.fragments(home, PostBlogListFragment::class.java).lastOrNull { it.arguments?.getBoolean("fromSearch") == true } }
            assertTrue(Screens.waitFor { found()?.let { Screens.texts(it.binding.postView).contains("A week in Lisbon") } == true })
            assertEquals("lisbon", found()!!.requireArguments().getString("searchValue"))
            assertFalse(Screens.texts(found()!!.binding.postView).contains("Packing light"))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }
}
