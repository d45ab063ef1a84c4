/*
 * Gives typed access to the getting-started layout: its root LinearLayout, a continue button and a
 * skip text. inflate builds the view tree from the layout resource and hands it to bind, which
 * does all the checking.
 */
package app.jalvovan.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.jalvovan.android.R

/** View binding of layout/getting_started.xml. */
class GettingStartedBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnContinue: Button,
    @JvmField val txtSkip: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GettingStartedBinding =
            bind(inflater.inflate(R.layout.getting_started, parent, attachToParent))

        /**
         * Fails at once if the root is not a LinearLayout (ClassCastException) or if either id is
         * missing (requireViewById throws), rather than on later use.
         */
        @JvmStatic
        fun bind(rootView: View): GettingStartedBinding = GettingStartedBinding(
            rootView as LinearLayout,
            rootView.requireViewById(R.id.btnContinue),
            rootView.requireViewById(R.id.txtSkip)
        )
    }
}
