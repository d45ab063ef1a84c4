/*
 * Binds the empty-state layout: a ConstraintLayout root, an inner ConstraintLayout, an image and
 * an AMSTitleBar. inflate inflates the layout and delegates to bind, which resolves all three
 * children by id once.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** View binding of layout/fragment_empty.xml. */
class FragmentEmptyBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val emptyLayout: ConstraintLayout,
    @JvmField val imgTimeout: ImageView,
    @JvmField val titleBarNointernet: AMSTitleBar
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With attachToParent true, bind receives the parent from LayoutInflater, not the layout's
         * own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEmptyBinding =
            bind(inflater.inflate(R.layout.fragment_empty, parent, attachToParent))

        /**
         * Arguments are positional, so each id must stay in the same place as its field; the root
         * and emptyLayout share a type, and swapping them would still compile. A missing id
         * throws.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentEmptyBinding = FragmentEmptyBinding(
            rootView as ConstraintLayout,
            rootView.requireViewById(R.id.emptyLayout),
            rootView.requireViewById(R.id.imgTimeout),
            rootView.requireViewById(R.id.titleBarNointernet)
        )
    }
}
