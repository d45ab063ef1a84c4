package app.pagelist

import com.appmysite.baselibrary.titlebar.AMSTitleBar

/** What the page list view calls on its screen: refresh, the empty state's actions, a page or its arrow tapped, the title bar's left button, a timeout. */
interface PageLoader {
    fun refresh()
    fun onEmptyStart()
    fun onEmptyAction()
    fun onPageClicked(positionItem: PageListValue)
    fun onArrowClicked(positionItem: PageListValue)
    fun onLeftButtonClicked(type: AMSTitleBar.ButtonType)
    fun onTimeout()
    /** The paged list's load states: an error, and loading done; the page screen takes neither. */
    fun onLoadError() {}
    fun onLoadingFinished() {}
}

/** The state the page list view is handed with its items. */
class PageQuery {
    /**
     * Null until set; nothing here fills it.
     */
    var text: String? = null
}
