// Stands for the maker's view library: what its settings view shows, written from its callers.
package settings

import com.appmysite.baselibrary.titlebar.AMSTitleBar

class SettingsViewState {
    var listener: SettingsListener? = null
    var leftButton = AMSTitleBar.ButtonType.BACK
    var title = ""
    var versionText = ""
    var showVersion = false
    var notificationsEnabled = false
    var showNotifications = false
    var notificationsLabel = ""
    var pushNotificationsLabel = ""
    var notificationsDescription = ""
    var isChatEnabled = false
    var chatLabel = ""
    var isTermsEnabled = false
    var termsLabel = ""
    var isLanguageEnabled = false
    var languageLabel = ""
    var languageName = ""
    var isMultisiteEnabled = false
    var siteLabel = ""
    var siteDescription = ""
    var showSiteDescription = false
}
