/*
 * Callbacks from the sort sheet: a chosen option, or dismissal.
 */
package app.sort

interface SortActionListener {
    fun onOptionSelected(sortName: String, sortId: Int)
    fun onDismissed()
}
