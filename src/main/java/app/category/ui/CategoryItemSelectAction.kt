/*
 * Runs when a category item is selected and hands its captured category to the category view's
 * openAMS method.
 */
package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import kotlin.jvm.internal.Lambda

import app.pagelist.PageListValue

class CategoryItemSelectAction(val categoryView: AMSCategoryComposeView, val category:PageListValue) : Lambda<Unit>(0),
    Function0<Unit> {


    override fun invoke() {

        categoryView.openAMS(category)


    }
}
