/*
 * Gives typed access to the page list layout: its FrameLayout root and the AMSPageListComposeView
 * with the id composeView. inflate builds the tree from the layout resource, then bind casts the
 * root and resolves the child.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.custompages.AMSPageListComposeView

/** View binding of layout/page_list.xml. */
class PageListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val composeView: AMSPageListComposeView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PageListBinding =
            bind(inflater.inflate(R.layout.page_list, parent, attachToParent))

        /**
         * A mismatch between this code and the layout, in either root type or id, throws here
         * rather than on later use.
         */
        @JvmStatic
        fun bind(rootView: View): PageListBinding = PageListBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.composeView)
        )
    }
}
