package app.callbacks

import android.view.ViewGroup
import app.bottomsheet.BottomSheetFragment
import app.callbacks.PageListFragmentTest.Companion.currentPage
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.callbacks.PageListFragmentTest.Companion.taps
import app.callbacks.PageListFragmentTest.Companion.tap
import app.callbacks.PageListFragmentTest.Companion.waitFor
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
            taps(page.binding.custPagesView.composeView).single { it.first == "Contact" }.second.tap()
            val target = waitFor { (home.currentPage() as? PageDetailFragment)?.takeIf { it !== page && blocks(it).isNotEmpty() } }
            assertEquals("3", target.requireArguments().getString("pageId"))
            assertEquals(listOf("Contact", "Write to us at hello@jalvovan.example."), blocks(target))

            val post = open(home, "Welcome post")
            assertEquals(listOf("Welcome to Jalvovan", "The first post of the new site: what we write about and how often.", "Read about us", "Announcements"), blocks(post))
            taps(post.binding.custPagesView.composeView).single { it.first == "Read about us" }.second.tap()
            assertEquals(server.baseUrl() + "web/about", waitFor { home.currentPage() as? CustomWebFragment }.requireArguments().getString("url"))
        } finally {
            server.stop()
        }
    }

    /** The "More" sheet's item [title], as a tap opens it, once its blocks show. */
    private fun open(home: HomeActivity, title: String): PageDetailFragment {
        val bar = home.requireViewById<ViewGroup>(R.id.bottomNav)
        bar.getChildAt(0).performClick()
        Screens.waitFor(1) { false } // the bar takes one tap at a time
        bar.getChildAt(4).performClick()
        val more = waitFor { home.currentFragment as? BottomSheetFragment }
        val item = more.moreList!!.indexOfFirst { it.title == title }
        more.itemClickListener!!.onItemClick(more.moreList!![item], item)
        return waitFor { (home.currentPage() as? PageDetailFragment)?.takeIf { blocks(it).isNotEmpty() } }
    }

    private fun blocks(page: PageDetailFragment): List<String> = page.binding.custPagesView.composeView.let { view ->
        if (view.childCount == 0) emptyList() else (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }
}
