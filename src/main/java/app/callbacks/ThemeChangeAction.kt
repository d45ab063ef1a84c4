/*
 * A theme-mode callback that logs the chosen mode, applies it through ThemeManager, and then
 * relaunches the app at EmptyActivity.
 */
package app.callbacks

import android.content.Intent

import app.jalvovan.android.ui.activities.EmptyActivity
import app.theme.ThemeConfig
import logging.AppLog
import app.theme.ThemeManager

/**
 * It must be invoked while the fragment is attached, because requireContext and requireActivity
 * throw otherwise.
 */
class ThemeChangeAction(private val fragment: AppearanceFragment) : Function1<ThemeConfig.ThemeMode, Unit> {
    override fun invoke(themeMode: ThemeConfig.ThemeMode) {
        AppLog.debug("CustomApp", "------------------" + themeMode)
        // Apply the selected theme, then restart from the entry activity
        ThemeManager.applyThemeMode(themeMode,fragment.requireContext())
        fragment.startActivity(Intent(fragment.requireContext(), EmptyActivity::class.java))
        // Closes this activity and the ones below it in the same affinity, leaving the new
        // EmptyActivity.
        fragment.requireActivity().finishAffinity()
    }
}
