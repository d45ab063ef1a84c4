/*
 * Holds the option list the sort sheet reads; null gives no rows.
 */
package app.sort

class SortOptionsModel {
    var options: MutableList<SortOption>? = null
}
