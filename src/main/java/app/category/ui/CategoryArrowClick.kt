/*
 * Handles a click on a category's arrow by logging it and passing the captured category to the
 * view's listener, doing nothing more if no listener is set.
 */
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import kotlin.jvm.internal.Lambda

import logging.AppLog

import app.pagelist.PageListValue

class CategoryArrowClick(val categoryView:AMSCategoryComposeView,val category:PageListValue) : Lambda<Unit>(0),
    kotlin.jvm.functions.Function0<kotlin.Unit> {


    override fun invoke() {

        AppLog.log("Base Library", "On Arrow Click")
        categoryView.listener?.onArrowClick(category)

    }
}
