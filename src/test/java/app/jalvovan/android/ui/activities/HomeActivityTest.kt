package app.jalvovan.android.ui.activities

import android.view.ViewGroup
import app.bottomsheet.BottomSheetFragment
import app.callbacks.PageListFragment
import app.callbacks.PostBlogListFragment
import app.callbacks.PostCategoryComposeFragment
import app.callbacks.PostTagsFragment
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import fragments.MainMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home shell: one bottom slot per active menu item in order (four and "More" for the site's twelve), each opening its page. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun bottomMenuShowsTheSiteItemsAndEachTapOpensItsFragment() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = Screens.next(Screens.launch()) as HomeActivity
            val bar = home.requireViewById<ViewGroup>(R.id.bottomNav)
            assertEquals(listOf("Home", "Posts", "Categories", "Pages", "More"), Screens.texts(bar))
            val pages = listOf(MainMenuFragment::class, PostBlogListFragment::class, PostCategoryComposeFragment::class,
                PageListFragment::class, BottomSheetFragment::class)
            for ((slot, page) in pages.withIndex()) {
                bar.getChildAt(slot).performClick()
                Screens.waitFor(2) { false }
                assertEquals(page, home.currentFragment!!::class)
            }
            val more = home.currentFragment as BottomSheetFragment
            more.itemClickListener!!.onItemClick(more.moreList!![0], 0)
            assertTrue(Screens.waitFor { home.supportFragmentManager.fragments.any { it is PostTagsFragment } })
        } finally {
            server.stop()
        }
    }
}
