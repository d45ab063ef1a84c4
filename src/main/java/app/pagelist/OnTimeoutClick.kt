/*
 * Click action that logs the click and calls the listener's onTimeout, but only when built with
 * enabled true and the view has a listener; otherwise nothing happens.
 */
package app.pagelist

import logging.AppLog
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import kotlin.jvm.internal.Lambda

class OnTimeoutClick(
    private val enabled: Boolean,
    private val view: AMSPageListComposeView
): Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        if (enabled) {
            view.listener?.let {
                AppLog.log("Base Library", "On Time Out clicked")
                it.onTimeout()
            }
        }
    }
}
