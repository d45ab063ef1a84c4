package app.callbacks

import app.pagelist.PageItem2

class TitleComparator<T> :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Both arguments must be PageItem2, or the cast throws.
        val aChild = a as PageItem2
        val bChild = b as PageItem2
        val aScreen: String? = aChild.url
        val bScreen: String? = bChild.url
        // Sorts by url, which holds the page title; null titles come first.
        return compareValues(aScreen, bScreen)
    }
}
