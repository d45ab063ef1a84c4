/*
 * Receives arrow and tag taps with their category, plus reconnection and refresh signals.
 */
package app.category.ui

import app.pagelist.PageListValue

interface CategoryActionListener {


    fun onArrowClick(data: PageListValue)

    fun onTagClick(category: PageListValue)

    fun onConnectionRestored()

    fun onCategoryRefresh()
}
