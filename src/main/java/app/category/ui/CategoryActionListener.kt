package app.category.ui

import app.pagelist.PageItem2

/**
 * Callbacks raised by the category and tag views.
 */
interface CategoryActionListener {


    fun onArrowClick(data: PageItem2)

    fun onTagClick(category: PageItem2)

    fun onConnectionRestored()

    fun onCategoryRefresh()
}
