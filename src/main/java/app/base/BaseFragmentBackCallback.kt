/*
 * Decides what the system back action does for a BaseFragment, based on an optional "fromBottom"
 * flag in its arguments. A missing flag or false calls navigateBack (false only when the fragment
 * is added). True shows HomeActivity's exit dialog, or falls back to finishAffinity on
 * MainActivity.
 */
package app.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.jalvovan.android.MainActivity
import app.jalvovan.android.ui.activities.HomeActivity
import logging.AppLog

/**
 * Passing true enables the callback as soon as it is created.
 */
class BaseFragmentBackCallback(private val bundle: Bundle?, private val fragment: BaseFragment<*>) : OnBackPressedCallback(
    true
) {
    override fun handleOnBackPressed() {

        try {
            if (bundle!=null && bundle.containsKey("fromBottom")) {
                val fromBottom = bundle.getBoolean("fromBottom")


                AppLog.log("CustomApp", "Inside acitvity back base")
                if (fragment.isAdded) {
                    if (!fromBottom) {

                        AppLog.log("CustomApp", "Inside acitvity back base 2")
                        fragment.navigateBack()
                    } else {

                        // If the host is not a HomeActivity, the cast throws and the fallback
                        // casts to MainActivity instead; any failure there reaches the outer
                        // catch.
                        try {
                            (fragment.requireActivity() as HomeActivity).showExitDialog()
                        } catch (e:Exception) {

                            (fragment.requireActivity() as MainActivity).finishAffinity()
                        }

                    }
                }
            } else {
                fragment.navigateBack()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
