package app.callbacks

import app.pagelist.PageListValue

class TitleComparator<T> :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Both arguments must be PageListValue, or the cast throws.
        val aChild = a as PageListValue
        val bChild = b as PageListValue
        val aScreen: String? = aChild.url
        val bScreen: String? = bChild.url
        // Sorts by url, which holds the page title; null titles come first.
        return compareValues(aScreen, bScreen)
    }
}
