/*
 * Supplies the sheet's items and optional bar styling, which the fragment reads on every
 * composition.
 */
package app.bottomsheet

import model.BottomBarConfig
import model.MoreItem

interface MoreDataSource{
    fun getMoreList(): List<MoreItem>
    fun getMoreBottomBar() : BottomBarConfig?
}
