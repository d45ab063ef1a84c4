/*
 * Binds the full view layout: a FrameLayout root, two ConstraintLayout containers, a ComposeView,
 * a NestedScrollView and two WebViews. bind resolves all six children by id and hands them to the
 * constructor in declaration order, and inflate only adds inflation in front of it.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R

/** View binding of layout/fragment_full_view.xml. */
class FragmentFullViewBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val constWebView: ConstraintLayout,
    @JvmField val constWebView2: ConstraintLayout,
    @JvmField val imageCross: ComposeView,
    @JvmField val nestedScroll: NestedScrollView,
    @JvmField val videoView: WebView,
    @JvmField val videoView2: WebView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * LayoutInflater returns the parent when attachToParent is true, and that parent is what
         * bind then casts.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFullViewBinding =
            bind(inflater.inflate(R.layout.fragment_full_view, parent, attachToParent))

        /**
         * The pairs constWebView and constWebView2, and videoView and videoView2, have the same
         * types, so swapping ids within a pair compiles but binds the wrong view. Any missing id
         * makes requireViewById throw.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentFullViewBinding = FragmentFullViewBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.constWebView),
            rootView.requireViewById(R.id.constWebView2),
            rootView.requireViewById(R.id.imageCross),
            rootView.requireViewById(R.id.nestedScroll),
            rootView.requireViewById(R.id.videoView),
            rootView.requireViewById(R.id.videoView2)
        )
    }
}
