/*
 * Gives typed access to the language screen's FrameLayout root and the AMSLanguageView inside it.
 * inflate builds the view tree from the layout resource and passes it to bind, the only place the
 * binding is constructed.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.language.AMSLanguageView

/** View binding of layout/language.xml. */
class LanguageBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val amsLanguageView: AMSLanguageView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguageBinding =
            bind(inflater.inflate(R.layout.language, parent, attachToParent))

        /**
         * Throws if the root is not a FrameLayout or if no view has the id amsLanguageView.
         */
        @JvmStatic
        fun bind(rootView: View): LanguageBinding = LanguageBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.amsLanguageView)
        )
    }
}
