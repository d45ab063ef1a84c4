// Stands for the maker's view library: its settings screen, written from its callers. A title bar and
// one row per setting the state turns on; a tap on a row calls the listener.
package com.appmysite.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import settings.SettingsViewState
import titlebar.TitleBarListener

class AMSSettingViewCompose @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val titleBar = AMSTitleBar(context)
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(titleBar)
        addView(rows)
    }

    fun setUpView(state: SettingsViewState) {
        val listener = state.listener
        titleBar.setTitleBarHeading(state.title)
        titleBar.setLeftButton(state.leftButton)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) { listener?.onTitleBarAction(buttonType) }
            override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {}
        })
        rows.removeAllViews()
        row("Appearance", null) { listener?.openAppearance() }
        if (state.isLanguageEnabled) row(state.languageLabel, state.languageName) { listener?.openLanguage() }
        if (state.isMultisiteEnabled) row(state.siteLabel, state.siteDescription.takeIf { state.showSiteDescription }) { listener?.openLanguageSettings() }
        if (state.showNotifications) {
            if (state.notificationsLabel.isNotEmpty()) row(state.notificationsLabel, null, null)
            row(state.pushNotificationsLabel, (if (state.notificationsEnabled) "On" else "Off") + state.notificationsDescription.let { if (it.isEmpty()) "" else "\n$it" }) { listener?.openNotificationSettings() }
        }
        if (state.isChatEnabled) row(state.chatLabel, null) { listener?.openChat() }
        if (state.isTermsEnabled) row(state.termsLabel, null) { listener?.openTermsAndConditions() }
        if (state.showVersion) row(state.versionText, null, null)
    }

    private fun row(label: String, detail: String?, onClick: (() -> Unit)?) {
        val pad = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            text = if (detail.isNullOrEmpty()) label else "$label\n$detail"
            setPadding(pad, pad, pad, pad)
        }
        if (onClick != null) text.setOnClickListener { onClick() }
        rows.addView(text)
    }
}
