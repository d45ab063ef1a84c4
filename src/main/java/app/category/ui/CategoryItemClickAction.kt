package app.category.ui

import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView

import kotlin.jvm.internal.Lambda

import app.pagelist.PageListValue

class CategoryItemClickAction(val categoryView:AMSCategoryComposeView,val category:PageListValue)  : Lambda<Unit>(0), Function0<Unit> {


    /**
     * Runs the same category selection as CategoryItemSelectAction for the given view and category.
     */
    override fun invoke() {


        // Same as CategoryItemTapAction and CategoryItemLongPressAction: the view opens the
        // category.
        categoryView.openAMS(category)


    }
}
