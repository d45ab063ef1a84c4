/*
 * Gives typed access to the post tags layout: a LinearLayout root holding a title bar, a plain
 * ComposeView and an AMSTagComposeView. inflate builds the view tree from the layout resource and
 * passes it to bind, which is the only path to an instance because the constructor is private.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** View binding of layout/post_tags_compose_view_v.xml. */
class PostTagsComposeViewVBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleBar: AMSTitleBar,
    @JvmField val composeView: ComposeView,
    @JvmField val tagsView: AMSTagComposeView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PostTagsComposeViewVBinding =
            bind(inflater.inflate(R.layout.post_tags_compose_view_v, parent, attachToParent))

        /**
         * Each of the three lookups throws if its id is absent, and the cast throws if the root is
         * not a LinearLayout.
         */
        @JvmStatic
        fun bind(rootView: View): PostTagsComposeViewVBinding = PostTagsComposeViewVBinding(
            rootView as LinearLayout,
            rootView.requireViewById(R.id.titleBar),
            rootView.requireViewById(R.id.composeView),
            rootView.requireViewById(R.id.tagsView)
        )
    }
}
