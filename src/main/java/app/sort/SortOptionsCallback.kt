/*
 * Reports loaded menu items, which may be null, or a failed load.
 */
package app.sort

interface SortOptionsCallback {
    fun onItemsLoaded(items: MutableList<MenuItem?>?)
    fun onLoadFailed()
}
