/*
 * Binds the post list layout: a LinearLayout root holding an AMSTitleBar and an
 * AMSPostListComposeView. bind resolves both children by id, and inflate inflates the layout and
 * hands the result to it.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.custompost.AMSPostListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** View binding of layout/fragment_post_blog_list.xml. */
class FragmentPostBlogListBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val titleBarPosts: AMSTitleBar,
    @JvmField val postView: AMSPostListComposeView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * If attachToParent is true, LayoutInflater returns the parent, and bind operates on that
         * parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostBlogListBinding =
            bind(inflater.inflate(R.layout.fragment_post_blog_list, parent, attachToParent))

        /**
         * The cast needs a LinearLayout root, and requireViewById throws if titleBarPosts or
         * postView is absent, so a layout change surfaces at bind time.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPostBlogListBinding = FragmentPostBlogListBinding(
            rootView as LinearLayout,
            rootView.requireViewById(R.id.titleBarPosts),
            rootView.requireViewById(R.id.postView)
        )
    }
}
