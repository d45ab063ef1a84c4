/*
 * Binds the splash layout, which exposes only its FrameLayout root and no child views, so bind
 * does no id lookups.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R

/** View binding of layout/fragment_splash.xml. */
class FragmentSplashBinding private constructor(
    private val rootView: FrameLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * When attaching, LayoutInflater returns the parent, and the parent is what gets cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSplashBinding =
            bind(inflater.inflate(R.layout.fragment_splash, parent, attachToParent))

        /**
         * The only check is the cast, which throws if the root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSplashBinding = FragmentSplashBinding(rootView as FrameLayout)
    }
}
