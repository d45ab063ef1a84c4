package app.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** Pages from Home's menu: the top level from the site stand-in, a parent's arrow opens its children, a tap opens the page. */
@RunWith(RobolectricTestRunner::class)
class PageListFragmentTest {
    @Test
    fun topLevelThenChildrenThenDetail() {
        val server = Screens.server()
        try {
            val home = startHome()
            home.requireViewById<ViewGroup>(R.id.bottomNav).getChildAt(3).performClick()
            val pages = waitFor { (home.currentPage() as? PageListFragment)?.takeIf { taps(it.binding.composeView.composeView).isNotEmpty() } }
            assertEquals(listOf("About us", "Contact"), taps(pages.binding.composeView.composeView).mapNotNull { it.first })
            taps(pages.binding.composeView.composeView).single { it.first == null }.second.tap() // the arrow of "About us"
            val children = waitFor { (home.currentPage() as? PageListFragment)?.takeIf { it !== pages && taps(it.binding.composeView.composeView).isNotEmpty() } }
            assertEquals(listOf("Team"), taps(children.binding.composeView.composeView).map { it.first })
            taps(children.binding.composeView.composeView).single().second.tap()
            assertEquals("2", waitFor { home.currentPage() as? PageDetailFragment }.requireArguments().getString("pageId"))
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Home as a returning user reaches it from the launch. */
        fun startHome(): HomeActivity {
            Screens.returning()
            return (Screens.next(Screens.launch()) as HomeActivity).also {
                ShadowChoreographer.setPaused(true) // frames only as the clock moves: an image's shimmer never ends
            }
        }

        fun HomeActivity.currentPage() = viewFragment!!.fragmentAt(viewFragment!!.currentPosition)

        /** What can be tapped in [view]: each with its text (null for an icon). */
        fun taps(view: ComposeView): List<Pair<String?, SemanticsNode>> = if (view.childCount == 0 || view.visibility != View.VISIBLE) emptyList()
            else (view.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() to it }

        fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!.invoke()

        fun <T> waitFor(value: () -> T?): T {
            var found: T? = null
            check(Screens.waitFor { value()?.also { found = it } != null }) { "nothing came" }
            return found!!
        }
    }
}
