package app.jalvovan.android.ui.activities

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.ViewGroup
import app.theme.ThemeManager
import app.bottomsheet.BottomBarController
import app.bottomsheet.BottomSheetFragment
import app.callbacks.PageListFragment
import app.callbacks.PageListFragmentTest.Companion.startHome
import app.callbacks.PostBlogListFragment
import app.callbacks.PostCategoryComposeFragment
import app.callbacks.PostTagsFragment
import app.jalvovan.android.R
import app.jalvovan.android.Screens
import app.theme.ThemeConfig
import fragments.MainMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import state.AppState
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import model.BottomBarConfig

/** The Home shell: one bottom slot per active menu item in order (four and "More" for the site's twelve), each opening its page. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun bottomMenuShowsTheSiteItemsAndEachTapOpensItsFragment() {
        val server = Screens.server()
        try {
            val home = startHome()
            val bar = home.requireViewById<ViewGroup>(R.id.bottomNav)
            // Four item labels and then "More"; the site's other items are reached only through
            // the More slot's sheet.
            assertEquals(listOf("Home", "Posts", "Categories", "Pages", "More"), Screens.texts(bar))
            // This list must follow the slot order. Slot 4 is "More" and opens the sheet rather
            // than a page.
            val pages = listOf(MainMenuFragment::class, PostBlogListFragment::class, PostCategoryComposeFragment::class,
                PageListFragment::class, BottomSheetFragment::class)
            for ((slot, page) in pages.withIndex()) {
                bar.getChildAt(slot).performClick()
                // The condition never holds, so this call only lets the given time pass for the
                // page switch to finish, and its result is ignored.
                Screens.waitFor(2) { false }
                assertEquals(page, home.currentFragment!!::class)
            }
            val more = home.currentFragment as BottomSheetFragment
            // The first More item is expected to be the tags page.
            more.itemClickListener!!.onItemClick(more.moreList!![0], 0)
            // This searches all the added fragments, not just the current one, so a tags page
            // added beside the sheet also counts.
            assertTrue(Screens.waitFor { home.supportFragmentManager.fragments.any { it is PostTagsFragment } })
        } finally {
            server.stop()
            // Robolectric's choreographer state is static, so it is reset here to keep this test's
            // frame timing out of the next test.
            ShadowChoreographer.reset()
        }
    }

    /** With the "Default" theme, the system's switch to night mode reaches Home, which turns dark through EmptyActivity. */
    @Test
    fun theDefaultThemeFollowsTheSystemNightModeThroughARestart() {
        val server = Screens.server()
        try {
            Screens.returning()
            // commit() writes synchronously, so the preference is set before the launch below
            // reads it.
            Screens.prefs().edit().putString("appTheme", "Default").commit()
            val main = Screens.launch()
            var intent: Intent? = null
            // Keeps the intent the launcher started, so Home is built with the same extras.
            assertTrue(Screens.waitFor { shadowOf(main).nextStartedActivity?.also { intent = it } != null })
            val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            // Before the change the configuration is not in night mode, so "Default" resolves to
            // light.
            assertEquals(ThemeConfig.ThemeMode.LIGHT, ThemeManager.currentTheme)
            home.configurationChange(Configuration(home.get().resources.configuration).apply {
                // Clears only the night bits and sets NIGHT_YES; the rest of uiMode is kept.
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
            })
            assertEquals(ThemeConfig.ThemeMode.DARK, ThemeManager.currentTheme)
            // The theme switch restarts through EmptyActivity. component!! fails if the started
            // intent was implicit.
            assertEquals(EmptyActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }

    /** The media the site names, as the app asks for it: a menu icon and a post's image come as images. */
    @Test
    fun menuIconsAndPostImagesComeFromTheSiteAsImages() {
        val server = Screens.server()
        try {
            Screens.returning()
            Screens.next(Screens.launch())
            for (url in listOf(AppState.flaticonIconUrl + "home.png", server.baseUrl() + "media/posts/post-1.jpg")) {
                val connection = URL(url).openConnection() as HttpURLConnection
                // The URL is the assertion message, so a failure names which request broke.
                assertEquals(url, 200, connection.responseCode)
                assertTrue(connection.contentType.startsWith("image/"))
                // ImageIO.read gives null when no reader can decode the bytes, so this fails on a
                // body that is not an image.
                assertNotNull(connection.inputStream.use { ImageIO.read(it) })
            }
            // A media path with no file behind it must give 404, not an image.
            assertEquals(404, (URL(server.baseUrl() + "media/other/x.png").openConnection() as HttpURLConnection).responseCode)
        } finally {
            server.stop()
        }
    }

    /** The site's settings enable the camera and leave the microphone and contacts off: Home asks for the camera alone of the three. */
    @Test
    fun eachPermissionIsAskedByItsOwnSetting() {
        val server = Screens.server()
        try {
            Screens.returning()
            val home = Screens.next(Screens.launch())
            // Only the last permission request is inspected. The !! fails the test if Home asked
            // for nothing.
            val asked = shadowOf(home).lastRequestedPermission!!.requestedPermissions.toList()
            assertTrue(asked.contains(Manifest.permission.CAMERA))
            assertTrue(asked.none { it == Manifest.permission.RECORD_AUDIO || it == Manifest.permission.READ_CONTACTS })
        } finally {
            server.stop()
        }
    }

    /** A slot's taps: two quick double taps on Posts open nothing (a double tap is no tap), a later tap opens it.
     *  The More sheet whose config sets no grid flag shows its items as a list. */
    @Test
    fun doubleTapsOpenNoSlotAndTheMoreSheetNeedsNoGridFlag() {
        val server = Screens.server()
        try {
            val home = startHome()
            val bar = home.requireViewById<BottomBarController>(R.id.bottomNav)
            bar.setMoreBottomMenuConfig(BottomBarConfig().apply { isGrid = null })
            // Taps come at 0, 150, 300 and 360 ms, and the looper then runs on to 660 ms. Per the
            // test's doc these make two double taps, and neither may open Posts.
            for (gap in listOf(150L, 150L, 60L, 300L)) {
                bar.getChildAt(1).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gap))
            }
            // "!is" also passes when no fragment is current, so this checks only that Posts did
            // not open.
            assertTrue(home.currentFragment !is PostBlogListFragment)
            bar.getChildAt(1).performClick()
            Screens.waitFor(2) { false }
            assertEquals(PostBlogListFragment::class, home.currentFragment!!::class)
            bar.getChildAt(4).performClick()
            Screens.waitFor(2) { false }
            val more = home.currentFragment as BottomSheetFragment
            // With isGrid null the sheet must still draw its items; the first item's title showing
            // proves that.
            assertTrue(more.moreList!![0].title in Screens.texts(more.requireView()))
        } finally {
            server.stop()
            ShadowChoreographer.reset()
        }
    }
}
