package app.bottomsheet

import android.view.View
import menu.BottomMenuItemConfig

/** Events of the bottom menu: a slot tapped (its view's id is the slot), tapped twice, an entry of the "more" sheet. */
interface BottomBarListener {
    fun onViewClick(v: View)
    fun onBottomBarMessage(msg: String)
    fun onBottomBarClick(v: View)
    /**
     * position counts within the more sheet, not within all menu items.
     */
    fun onItemSelected(item: BottomMenuItemConfig, position: Int)
}
