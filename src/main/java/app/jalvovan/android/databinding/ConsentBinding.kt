/*
 * Holds the consent layout's FrameLayout root and its AMSConsentView. inflate inflates the layout
 * and passes the result to bind, which casts the root and looks up the child by id.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R
import com.appmysite.baselibrary.consent.AMSConsentView

/** View binding of layout/consent.xml. */
class ConsentBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val consentView: AMSConsentView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the parent rather than the inflated
         * root, so bind then works on the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConsentBinding =
            bind(inflater.inflate(R.layout.consent, parent, attachToParent))

        /**
         * requireViewById throws IllegalArgumentException when the id is missing, and the cast
         * throws when the root is not a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ConsentBinding = ConsentBinding(
            rootView as FrameLayout,
            rootView.requireViewById(R.id.consentView)
        )
    }
}
