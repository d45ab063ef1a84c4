/*
 * Handles a tap on the timeout display. When enabled is true and the view has a listener, it logs
 * the tap and asks that listener to refresh the categories; otherwise it does nothing.
 */
package app.category.ui

import logging.AppLog
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TimeoutClickAction(private val enabled: Boolean, private val item: AMSCategoryComposeView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        if (enabled) {
        item.listener?.let {
            AppLog.log("Base Library", "On Time Out clicked")
            it.onCategoryRefresh()
        }
        }
    }
}
