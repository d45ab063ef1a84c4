package ui

import app.theme.AppColors
import app.theme.ThemeConfig.ThemeMode

/**
 * Post card colours that follow the light or dark mode, packed as the cards pass them on.
 */
object ThemeColors {
    /** Behind a post's image while it loads or where it leaves room. */
    val imageBackground: Long
        get() = (if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkSurfaceDeep else AppColors.gray235).value.toLong()
}
