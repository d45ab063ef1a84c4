/*
 * Receives the tapped sheet item with its index in the supplied list.
 */
package app.bottomsheet

import model.MoreItem

interface OnItemClickListener {
    fun onItemClick(item: MoreItem, position: Int)
}
