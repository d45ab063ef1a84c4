/*
 * Wraps the launch layout, which exposes only its FrameLayout root and no child views. inflate
 * builds it from the layout resource, while bind takes a view that is already built.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R

/** View binding of layout/launch.xml. */
class LaunchBinding private constructor(
    private val rootView: FrameLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LaunchBinding =
            bind(inflater.inflate(R.layout.launch, parent, attachToParent))

        /**
         * The cast throws ClassCastException when the given view is not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): LaunchBinding = LaunchBinding(rootView as FrameLayout)
    }
}
