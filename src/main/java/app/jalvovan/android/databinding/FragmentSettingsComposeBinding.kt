/*
 * Binds the settings layout: a FrameLayout root holding a single AMSSettingViewCompose. inflate
 * inflates the layout and delegates to bind, which casts the root and finds settingsView.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.settings.AMSSettingViewCompose

/** View binding of layout/fragment_settings_compose.xml. */
class FragmentSettingsComposeBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val settingsView: AMSSettingViewCompose
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the parent, so bind receives the parent
         * rather than the layout's root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsComposeBinding =
            bind(inflater.inflate(R.layout.fragment_settings_compose, parent, attachToParent))

        /**
         * Throws if the root is not a FrameLayout or settingsView is missing from it.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSettingsComposeBinding = FragmentSettingsComposeBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.settingsView)
        )
    }
}
