package app.callbacks

import app.pagelist.PageListValue

/** Orders page items by url: a page's title in the page list, a category's id in the category list. */
class PageItemUrlComparator :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        // Both arguments must be PageListValue, or the cast throws.
        val aItem = a as PageListValue
        val bItem = b as PageListValue
        // String order is by char code, so uppercase urls sort before lowercase ones.
        val aUrl: String? = aItem.url
        val bUrl: String? = bItem.url
        // Null urls come first.
        return compareValues(aUrl, bUrl)
    }
}
