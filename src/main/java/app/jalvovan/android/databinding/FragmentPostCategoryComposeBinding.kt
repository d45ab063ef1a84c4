/*
 * Binds the category list layout: a RelativeLayout root with an AMSCategoryComposeView and an
 * AMSTitleBar. Unlike the other bindings here, the constructor is public. The field names differ
 * from the layout ids, so custAllPagesView fills categoryView and title_bar_page fills titleBar.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** View binding of layout/fragment_post_category_compose.xml. */
class FragmentPostCategoryComposeBinding constructor(
    private val rootView: RelativeLayout,
    @JvmField val categoryView: AMSCategoryComposeView,
    @JvmField val titleBar: AMSTitleBar
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * Inflates and then binds; when attaching, the parent returned by LayoutInflater is what
         * gets bound.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostCategoryComposeBinding =
            bind(inflater.inflate(R.layout.fragment_post_category_compose, parent, attachToParent))

        /**
         * Lookups go by layout id, not field name, so renaming a field needs no layout change, but
         * renaming an id does. A missing id throws.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPostCategoryComposeBinding = FragmentPostCategoryComposeBinding(
            rootView as RelativeLayout,
            rootView.requireViewById(R.id.custAllPagesView),
            rootView.requireViewById(R.id.title_bar_page)
        )
    }
}
