/*
 * Binds the multi-site layout: a RelativeLayout root with an inner RelativeLayout, an AMSTitleBar,
 * a heading TextView and an AMSMergeComposeView. bind looks each child up once by id, and inflate
 * inflates the layout before calling it.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** View binding of layout/fragment_multi_site.xml. */
class FragmentMultiSiteBinding private constructor(
    private val rootView: RelativeLayout,
    @JvmField val mergeRel: RelativeLayout,
    @JvmField val titleBar: AMSTitleBar,
    @JvmField val heading: TextView,
    @JvmField val amsMergeApp: AMSMergeComposeView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        /**
         * When attaching to the parent, bind gets the parent back from LayoutInflater instead of
         * the layout root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMultiSiteBinding =
            bind(inflater.inflate(R.layout.fragment_multi_site, parent, attachToParent))

        /**
         * The root and mergeRel are both RelativeLayout, so their order in the call matters even
         * though a swap compiles. A missing id or a root of another type throws.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentMultiSiteBinding = FragmentMultiSiteBinding(
            rootView as RelativeLayout,
            rootView.requireViewById(R.id.mergeRel),
            rootView.requireViewById(R.id.titleBar),
            rootView.requireViewById(R.id.heading),
            rootView.requireViewById(R.id.amsMergeApp)
        )
    }
}
