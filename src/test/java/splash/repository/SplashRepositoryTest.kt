/*
 * Serves site.json from a SiteApiServer on a free port and points AppConfig.BASE_URL at it. The
 * test then calls SplashRepository in the order the splash needs: token, settings with that token,
 * a first page of posts through PostPagingSource, and settings with a bad token. The token is also
 * stored in AppConfig.masterToken before paging, because the paging source is given no token of
 * its own.
 */
package splash.repository

import androidx.paging.PagingSource
import app.jalvovan.android.network.models.ValueListFilter
import app.jalvovan.android.network.response.GetAllPagesResponseList
import app.jalvovan.android.ui.adapters.PostPagingSource
import callbacks.PagingCallback
import config.AppConfig
import core.ApiServiceFactory
import data.PagesState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import siteapi.SiteApiServer
import java.nio.file.Paths

/** The splash calls against the site API stand-in: token, settings, a page of posts, and a wrong token refused. */
@RunWith(RobolectricTestRunner::class)
class SplashRepositoryTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, which
     * stopServer stops.
     */
    private val server = SiteApiServer(0, Paths.get("stubs/siteapi/site.json")).start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun tokenThenSettingsThenPostsAndWrongTokenRefused() = runBlocking {
        // Set before the API service is created, so the service is built against this server.
        AppConfig.BASE_URL = server.baseUrl()
        val repository = SplashRepository(ApiServiceFactory.create())

        // The cast to Success makes any error result fail the test at once.
        val token = (repository.getTokens() as PagesState.Success).value.access_token
        AppConfig.masterToken = token
        val settings = (repository.getSettings(token) as PagesState.Success).value
        // distinct() keeps each item type once, in first-seen order, so the check is on the kinds
        // of bottom menu items rather than how many there are.
        assertEquals(listOf("main_menu", "cms_post", "cms_category", "cms_page", "cms_tag", "web_view", "chat", "settings"),
            settings.appearance.bottom_menu.bottom_menu_items.map { it.item_type }.distinct())

        val filters = ArrayList<ValueListFilter>()
        // Only onFilterLoaded records anything. Posts are checked from the returned page, not
        // through the callback.
        val source = PostPagingSource(repository, hashMapOf("sorting" to "desc"), object : PagingCallback {
            override fun onPostLoaded(post: GetAllPagesResponseList) {}
            override fun onFilterLoaded(filter: ValueListFilter) { filters.add(filter) }
            override fun clearPosts() {}
        })
        // A null key asks for the first page, 20 is the load size, and false turns placeholders
        // off.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // Newest first; the draft (post 9) is left out by the paging source.
        assertEquals(listOf("8", "7", "6", "5", "4", "3", "2", "1"), page.data.map { it.id })
        // A null nextKey means no further page: all eight posts fit within the load size of 20.
        assertNull(page.nextKey)
        // single() requires the source to report exactly one filter, which holds five categories.
        assertEquals(5, filters.single().categoriesList.size)

        // The bad token comes back as an Error carrying the site's 419 status and its message
        // body.
        val refused = repository.getSettings("not-a-token") as PagesState.Error
        assertEquals(419, refused.code)
        assertEquals("Unauthenticated. Invalid Master token.", refused.errorBody?.message)
    }
}
