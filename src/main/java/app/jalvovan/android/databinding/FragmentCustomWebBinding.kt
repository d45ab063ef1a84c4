/*
 * Gives typed access to the custom web layout: a FrameLayout root holding one AMSWebView. bind
 * does the lookup, and inflate is only inflation followed by bind.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.webview.AMSWebView

/** View binding of layout/fragment_custom_web.xml. */
class FragmentCustomWebBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val customWebview: AMSWebView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * attachToParent is passed to LayoutInflater, which returns the parent instead of the root
         * when it is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCustomWebBinding =
            bind(inflater.inflate(R.layout.fragment_custom_web, parent, attachToParent))

        /**
         * The root must be a FrameLayout and must contain customWebview, or the cast or
         * requireViewById throws.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentCustomWebBinding = FragmentCustomWebBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.customWebview)
        )
    }
}
