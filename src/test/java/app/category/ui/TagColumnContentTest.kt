/*
 * Hosts AMSTagComposeView in a bare ComponentActivity and puts TagColumnContent's items straight
 * into a LazyColumn, with no site server and no Home. After the main looper is idled, it reads the
 * Compose semantics tree from the view root to check the tag texts and their order. It then calls
 * one node's click action directly and checks that the listener received that tag.
 */
package app.category.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.pagelist.PageListValue
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The compiled-form tag list (TagColumnContent, TagItemContent's flow layout, TagRowContent), through the compiled-form
 *  adapters, draws each tag in the tag view's ComposeView and reports a tap. */
@RunWith(RobolectricTestRunner::class)
class TagColumnContentTest {
    @Test
    fun drawsTheTagsAndReportsATap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = AMSTagComposeView(activity)
        val tapped = mutableListOf<String?>()
        view.setListener(object : CategoryActionListener {
            // Only tag clicks are recorded; each tag's url field is both the text shown and the
            // value reported.
            override fun onTagClick(category: PageListValue) { tapped += category.url }
            override fun onArrowClick(data: PageListValue) {}
            override fun onConnectionRestored() {}
            override fun onCategoryRefresh() {}
        })
        val tags = listOf(PageListValue().apply { url = "Kotlin" }, PageListValue().apply { url = "Compose" })
        activity.setContentView(view)
        view.composeView.setContent { LazyColumn(content = TagColumnContent(view, tags)) }
        // Idles the main looper so the posted composition work runs before the semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Passing true reads the merged tree, so each tag's text and its click action are on one
        // node.
        val nodes = (view.composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val shown = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertEquals(listOf("Kotlin", "Compose"), shown)
        // The second tag is clicked rather than the first, so the result shows the listener gets
        // the tag that was actually tapped.
        nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Compose" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<String?>("Compose"), tapped)
    }
}
