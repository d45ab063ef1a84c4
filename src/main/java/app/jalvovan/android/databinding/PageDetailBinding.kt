/*
 * Gives typed access to the page detail layout: a FrameLayout root holding an AMSPageDetailView.
 * inflate builds the view tree and passes it to bind, which checks the root's type and looks up
 * the child by id.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.custompages.AMSPageDetailView

/** View binding of layout/page_detail.xml. */
class PageDetailBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val custPagesView: AMSPageDetailView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PageDetailBinding =
            bind(inflater.inflate(R.layout.page_detail, parent, attachToParent))

        /**
         * requireViewById throws if custPagesView is missing, so a layout without it fails here.
         */
        @JvmStatic
        fun bind(rootView: View): PageDetailBinding = PageDetailBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.custPagesView)
        )
    }
}
