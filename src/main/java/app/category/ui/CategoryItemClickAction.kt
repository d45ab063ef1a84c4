package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import kotlin.jvm.internal.Lambda

import app.pagelist.PageItem2

class CategoryItemClickAction(val categoryView:AMSCategoryComposeView,val category:PageItem2)  : Lambda<Unit>(0), kotlin.jvm.functions.Function0<kotlin.Unit> {


    /**
     * Runs the same category selection as CategoryItemSelectAction for the given view and category.
     */
    override fun invoke() {


        categoryView.openAMS(category)


    }
}
