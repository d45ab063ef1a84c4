package app.callbacks

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** The appearance screen's title-bar left button: back or menu, as on every screen. */
class AppearanceTitleBarListener(private val fragment: AppearanceFragment) : (AMSTitleBar.ButtonType) -> Unit {
    /**
     * The fragment is both the handler and the screen the handler acts on.
     */
    override fun invoke(buttonType: AMSTitleBar.ButtonType) = fragment.handleLeftButton(buttonType, fragment)
}
