// Stands for the maker's view library: the listener of its title bar (AMSTitleBar), written from its implementers.
package titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarListener {
    fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType)
    fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent)
}
