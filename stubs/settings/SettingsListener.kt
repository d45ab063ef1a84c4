// Stands for the maker's view library: the listener of its settings view, written from its implementer.
package settings

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface SettingsListener {
    fun onTitleBarAction(action: AMSTitleBar.ButtonType)
    fun openAppearance()
    fun openChat()
    fun openLanguage()
    fun openNotificationSettings()
    /** The site row. */
    fun openLanguageSettings()
    fun openTermsAndConditions()
}
