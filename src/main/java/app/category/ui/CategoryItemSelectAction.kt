package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import kotlin.jvm.internal.Lambda

import app.pagelist.PageItem2

class CategoryItemSelectAction(val categoryView: AMSCategoryComposeView, val category:PageItem2) : Lambda<Unit>(0),
    kotlin.jvm.functions.Function0<kotlin.Unit> {


    /**
     * Passes both the view and the category to the static selection method.
     */
    override fun invoke() {

        categoryView.openAMS(category)


    }
}
