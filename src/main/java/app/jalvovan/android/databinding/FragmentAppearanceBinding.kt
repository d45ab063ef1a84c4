/*
 * Pairs the appearance layout's FrameLayout root with its AMSAppearanceView. The view is found
 * once in bind and kept, so callers reach it without further lookups.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.appearance.AMSAppearanceView

/** View binding of layout/fragment_appearance.xml. */
class FragmentAppearanceBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val amsAppearanceView: AMSAppearanceView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates and binds in one step. When attaching, the view handed to bind is the parent
         * that LayoutInflater returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAppearanceBinding =
            bind(inflater.inflate(R.layout.fragment_appearance, parent, attachToParent))

        /**
         * Fails fast: a root of another type breaks the cast, and a missing amsAppearanceView id
         * throws.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAppearanceBinding = FragmentAppearanceBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.amsAppearanceView)
        )
    }
}
