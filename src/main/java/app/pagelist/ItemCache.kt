/*
 * Keeps PageItem objects in a mutable map keyed by Int, starting empty.
 */
package app.pagelist

class ItemCache {
    val items: HashMap<Int, PageItem> = HashMap()
}
