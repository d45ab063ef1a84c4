/*
 * Routes a single click to one of three reactions chosen by the integer action. For the retry
 * image it shows the activity's images group and swaps SplashFragment into the container. For a
 * slider menu it toggles the menu controller, and for a web title bar it forwards a back press to
 * the bar's listener. The caller must pair each action with the matching owner type.
 */
package app.callbacks

import android.view.View
import app.jalvovan.android.MainActivity
import app.jalvovan.android.R
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar
import logging.AppLog

/**
 * The action selects the behaviour and fixes what owner must be: 0 needs an EmptyFragment, 1
 * needs an AMSNewSliderMenu, and anything else needs an AMSWebViewTitleBar. A mismatch throws
 * ClassCastException, and only the 0 and else branches catch it.
 */
class ClickHandler(val owner: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The cast runs before the try block, so a ClassCastException from a mismatched
                // owner is not caught by the catch below.
                val fragment = owner as EmptyFragment

                AppLog.log("CustomApp", "onclick")
                try {
                    // isAdded stops clicks that arrive after the fragment is detached, when
                    // getActivity would return null and the forced unwrap would throw.
                    if (fragment.isAdded) {
                        (fragment.getActivity() as MainActivity?)!!.imagesGroup.setVisibility(
                            View.VISIBLE
                        )
                        val fragmentManager = fragment.requireActivity().getSupportFragmentManager()
                        val transaction = fragmentManager.beginTransaction()
                        // A fresh SplashFragment runs the startup flow again from the saved-token
                        // check, and the back stack entry lets back return to this screen.
                        transaction.replace(R.id.container, SplashFragment())
                        transaction.addToBackStack(null)
                        transaction.commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val menu = owner as AMSNewSliderMenu
                // A null controller makes the click do nothing.
                if (menu.menuController != null) {
                    menu.menuController!!.toggle()
                }
            }

            else -> {
                val bar = owner as AMSWebViewTitleBar
                try {
                    if (bar.listener != null) {
                        bar.listener!!.onBack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
