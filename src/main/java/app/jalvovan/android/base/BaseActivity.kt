/*
 * Gives activities applyLanguage, which switches the app locale and layout direction and passes
 * the RTL state to ThemeManager and ThemeConfig.
 */
package app.jalvovan.android.base

import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import app.theme.ThemeConfig
import app.theme.ThemeManager

import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {




    /**
     * An empty or "0" language falls back to defaultLang; if that is also empty or "0", nothing
     * changes. E.g. "0" with defaultLang "ar" sets the Arabic locale, an RTL layout direction and
     * isRtl true on ThemeManager and ThemeConfig.
     */
    fun applyLanguage(language: String) {
        val pref = getSharedPreferences(
            "CMS_SHARED_PREFERENCES", MODE_PRIVATE
        )
        val defaultLanguage = pref.getString("defaultLang", "0").toString()

        var tempLanguage = language
        if (tempLanguage.isEmpty() || tempLanguage == "0") {
            tempLanguage = defaultLanguage
        }
        if (tempLanguage.isNotEmpty() && tempLanguage != "0") {
            val locale = Locale(tempLanguage)
            val resources = resources
            val displayMetrics = resources.displayMetrics
            // Sets the process default locale as well, then updates this activity's resources in
            // place.
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLayoutDirection(locale)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, displayMetrics)
            val layoutDirection = configuration.layoutDirection
            if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
                window.decorView.layoutDirection =
                    ViewCompat.LAYOUT_DIRECTION_RTL
                ThemeManager.isRtl = true
                ThemeConfig.isRtl = true
            } else {
                ThemeManager.isRtl = false
                ThemeConfig.isRtl = false
            }
        }
    }




}
