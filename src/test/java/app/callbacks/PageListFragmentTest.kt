/*
 * Checks Home's Pages screen against the test server: the top level, a parent's children opened by
 * its arrow, and a draft level whose published child stays nested. It also refreshes the page list
 * view and the category list view on their own, first offline and then online. The companion holds
 * helpers that other test classes import: startHome, currentPage, openPosts and a waitFor that
 * returns the value it waited for.
 */
package app.callbacks

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.jalvovan.android.ui.activities.HomeActivity
import app.pagelist.CategoryListCallbacks
import app.pagelist.PageListValue
import com.appmysite.baselibrary.custompages.AMSCustomCategoryListView
import com.appmysite.baselibrary.custompages.AMSCustomPageListView
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowChoreographer

/** Pages from Home's menu: the top level from the site stand-in, a parent's arrow opens its children, a tap opens the page. */
@RunWith(RobolectricTestRunner::class)
class PageListFragmentTest {
    @Test
    fun topLevelThenChildrenThenDetail() {
        val server = Screens.server()
        try {
            val home = startHome()
            Screens.tap(home.window.decorView, "Pages")
            // Waits for the current page to be a PageListFragment whose list already shows text.
            val pages = waitFor { (home.currentPage() as? PageListFragment)?.takeIf { Screens.texts(it.binding.composeView.composeView).isNotEmpty() } }
            assertEquals(listOf("About us", "Contact"), Screens.texts(pages.binding.composeView.composeView))
            // The arrow of "About us", the one tappable thing without text.
            (pages.binding.composeView.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
                .single { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            // A new PageListFragment, not the parent list, with its rows drawn.
            val children = waitFor { (home.currentPage() as? PageListFragment)?.takeIf { it !== pages && Screens.texts(it.binding.composeView.composeView).isNotEmpty() } }
            assertEquals(listOf("Team"), Screens.texts(children.binding.composeView.composeView))
            Screens.tap(children.binding.composeView.composeView, "Team")
            // Team is page id "2", the parent named by the draft in the next test.
            assertEquals("2", waitFor { home.currentPage() as? PageDetailFragment }.requireArguments().getString("pageId"))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    @Test
    fun nestingStaysWhenNoPageOfALevelIsPublished() {
        // A draft under "Team" (level 2) with a published child (level 3): no published page at level 2.
        val server = Screens.server { it["pages"].asJsonArray.run {
            // Drafts sits at level 2 under Team and is not published.
            add(JsonParser.parseString("""{"id": "5", "title": "Drafts", "status": "draft", "level": 2, "parent": "2"}"""))
            // Interns is published at level 3 under the draft.
            add(JsonParser.parseString("""{"id": "6", "title": "Interns", "status": "publish", "level": 3, "parent": "5"}"""))
        } }
        try {
            val home = startHome()
            Screens.tap(home.window.decorView, "Pages")
            val pages = waitFor { (home.currentPage() as? PageListFragment)?.binding?.composeView?.list?.takeIf { it.isNotEmpty() } }
            // Entries carry the title in url; About us keeps Team as its only child after the
            // draft level is added.
            assertEquals(listOf("Team"), pages.filterIsInstance<PageListValue>().single { it.url == "About us" }.children?.map { it.url })
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }

    @Test
    fun aRefreshOnlineShowsThePagesAgainAfterAnOfflineOne() {
        // No server and no activity: the view alone, refreshed through CallbackHolder.
        val list = AMSCustomPageListView(RuntimeEnvironment.getApplication())
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // Marks the default network inactive on the shadow connectivity service.
        network.setDefaultNetworkActive(false)
        CallbackHolder(list).onRefresh()
        // Offline, the refresh hides the list.
        assertEquals(View.GONE, list.pageItemsRecycler.visibility)
        network.setDefaultNetworkActive(true)
        CallbackHolder(list).onRefresh()
        // Back online, the same refresh shows the list again.
        assertEquals(View.VISIBLE, list.pageItemsRecycler.visibility)
    }

    companion object {
        /** Home as a returning user reaches it from the launch. */
        fun startHome(): HomeActivity {
            Screens.returning()
            // Screens.next gives the activity that the launch starts next; each test that calls
            // this resets ShadowChoreographer in its finally block.
            return (Screens.next(Screens.launch()) as HomeActivity).also {
                ShadowChoreographer.setPaused(true) // frames only as the clock moves: an image's shimmer never ends
            }
        }

        /**
         * The fragment shown at the pager's current position; throws NullPointerException if Home
         * has no viewFragment yet.
         */
        fun HomeActivity.currentPage() = viewFragment!!.fragmentAt(viewFragment!!.currentPosition)

        /** Taps Home's "Posts" slot and gives the post list's view. */
        fun HomeActivity.openPosts(): AMSPostListComposeView {
            requireViewById<ViewGroup>(R.id.bottomNav).getChildAt(1).performClick()
            // The condition is always false, so this only lets the wait run out while the post
            // list attaches.
            Screens.waitFor(2) { false }
            return (currentFragment as PostBlogListFragment).binding.postView
        }

        /**
         * Polls value until it gives a non-null result and returns that result; throws
         * IllegalStateException "nothing came" if Screens.waitFor gives up.
         */
        fun <T> waitFor(value: () -> T?): T {
            var found: T? = null
            check(Screens.waitFor { value()?.also { found = it } != null }) { "nothing came" }
            // The check above passes only once found has been set.
            return found!!
        }
    }

    /** A category list pulled while offline shows the no-internet image; pulled again once online, it shows its list again. */
    @Test
    fun aCategoryListPulledOfflineShowsItsListOnceOnlineAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = AMSCustomCategoryListView(activity)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setDefaultNetworkActive(false)
        CategoryListCallbacks(list).onRefresh()
        // Offline, the pull hides the list.
        assertEquals(View.GONE, list.pageItemsRecycler.visibility)
        shadowOf(connectivity).setDefaultNetworkActive(true)
        // Besides marking the network active, gives it Wi-Fi capabilities before the second pull.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        CategoryListCallbacks(list).onRefresh()
        // Online, the list shows and the timeout image is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.pageItemsRecycler.visibility, list.imgTimeout!!.visibility))
    }
}
