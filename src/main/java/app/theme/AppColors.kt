/*
 * Holds the app's fixed RGB palette and picks colours, background specs and drawable resources for
 * the current theme mode. Every selector reads themeMode: DARK takes the dark value, LIGHT takes
 * the light value or a caller-supplied light override, and any other mode falls back to the light
 * value without the override. ColorStop values become Compose colours through toColor, and
 * selectBrush turns a Color back into a hex ColorStop through toHex, so both directions meet in
 * BackgroundSpec.
 */
package app.theme

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.jalvovan.android.R
import app.listitems.PreviewScreens
import app.model.BackgroundSpec
import app.model.ColorStop
import app.theme.ThemeConfig.ThemeMode
import kotlin.math.roundToInt

object AppColors {
    val white = Color(255, 255, 255)
    val gray249 = Color(249, 249, 249)
    val gray247 = Color(247, 247, 247)
    val gray235 = Color(235, 235, 235)
    val gray228 = Color(228, 228, 228)
    val gray222 = Color(222, 222, 222)
    val gray207 = Color(207, 207, 207)
    val gray176 = Color(176, 176, 176)
    val gray161 = Color(161, 161, 161)
    val gray128 = Color(128, 128, 128)
    val gray111 = Color(111, 111, 111)
    val gray82 = Color(82, 82, 82)
    val gray65 = Color(65, 65, 65)
    val darkSurface = Color(30, 30, 30)
    val darkBackground = Color(31, 31, 31)
    val darkSurfaceDeep = Color(26, 26, 26)
    val black = Color(0, 0, 0)
    val errorRed = Color(255, 77, 95)
    // Role names the bottom sheet reads (dark value first, light second in the select helpers)
    val surface = darkSurface; val surfaceVariant = gray235; val content = white; val contentVariant = darkBackground
    val accent = gray65; val accentLight = gray207; val highlight = white; val highlightVariant = black
    val itemText = gray65
    /** The card colour of the current theme, which ThemeConfig keeps in PreviewScreens. */
    val cardColor: Color get() = PreviewScreens.cardColor

    /**
     * Copied from ThemeConfig.currentMode once, when AppColors is first loaded. Every selector
     * below reads this field, so a mode change elsewhere only takes effect after it is assigned
     * here.
     */
    var themeMode: ThemeMode = ThemeConfig.currentMode

    /**
     * Masking with 0xFFFFFF drops the alpha byte, so exactly six hex digits remain. For example,
     * white gives #FFFFFF, and any alpha is lost.
     */
    fun toHex(color: Color): String = "#%06X".format(color.toArgb() and 0xFFFFFF)

    // In light mode an explicitly given color wins over the light default
    fun selectColor(dark: Color, light: Color, lightStopColor: Color?): Color {
        return when (themeMode) {
            ThemeMode.LIGHT -> lightStopColor ?: light
            ThemeMode.DARK -> {
                dark
            }
            else -> light
        }
    }

    fun selectColor(dark: Color, light: Color, lightStop: ColorStop?): Color = selectColorFromStyle(dark, light, lightStop)

    /**
     * Here the override is a ColorStop converted through toColor, so a stop without a # hex gives
     * black rather than the light default.
     */
    fun selectColorFromStyle(dark: Color, light: Color, lightStop: ColorStop?): Color {
        return when (themeMode) {
            ThemeMode.LIGHT -> if (lightStop != null) toColor(lightStop) else light
            ThemeMode.DARK -> {
                dark
            }
            else -> light
        }
    }

    // Builds a single-color spec for the current mode unless a light style is supplied
    fun selectBrush(dark: Color, light: Color, lightBrush: BackgroundSpec?): BackgroundSpec {
        // In every mode except DARK, the fallback spec is built from light. LIGHT without an
        // override and any other mode therefore return the same single-stop spec.
        val baseColor = if (themeMode != ThemeMode.DARK) light else dark
        val defaultBrush = BackgroundSpec().apply {
            colors = listOf(ColorStop().apply { color = toHex(baseColor); alpha = 1f })
            angle = 0f
            type = 1
        }

        return when (themeMode) {
            ThemeMode.LIGHT -> lightBrush ?: defaultBrush
            ThemeMode.DARK -> {
                defaultBrush
            }
            else -> defaultBrush
        }
    }

    fun getSurfaceColor(): Color = if (themeMode == ThemeMode.DARK) darkSurface else gray249

    fun toColor(stop: ColorStop?): Color {
        if (stop != null) {
            val hex = stop.color
            // A missing alpha counts as fully opaque.
            val alpha = stop.alpha ?: 1f

            if (hex != null && hex.startsWith("#")) {
                // parseColor throws IllegalArgumentException for a string it cannot parse, so a
                // malformed hex after # does not reach the black fallback.
                val rgb = AndroidColor.parseColor(hex)
                // The stop's alpha scales the alpha parsed from the hex. For #80FF0000 with alpha
                // 0.5, 128 times 0.5 gives 64, while a six-digit hex parses with alpha 255.
                val finalAlpha = (AndroidColor.alpha(rgb) * alpha).roundToInt()
                return Color(
                    AndroidColor.red(rgb),
                    AndroidColor.green(rgb),
                    AndroidColor.blue(rgb),
                    finalAlpha
                )
            }
        }
        // Reached for a null stop, a null colour, or a colour that does not start with #.
        return black
    }

    fun getContentColor(): Color = if (themeMode == ThemeMode.DARK) white else darkBackground
    fun getNoInternetImage(): Int = if (themeMode == ThemeMode.DARK) R.drawable.img_no_internet_dark else R.drawable.img_no_internet
    fun getNoPostImage(): Int = if (themeMode == ThemeMode.DARK) R.drawable.img_no_post_dark else R.drawable.img_no_post
    fun getSecondaryTextColor(): Color = if (themeMode == ThemeMode.DARK) gray128 else gray111
    fun getDividerColor(): Color = if (themeMode == ThemeMode.DARK) white else darkSurfaceDeep
    fun getPlaceholderImage(): Int = if (themeMode == ThemeMode.DARK) R.drawable.img_placeholder_dark else R.drawable.img_placeholder_light
    fun getEmptySettingsIcon(): Int = if (themeMode == ThemeMode.DARK) R.drawable.ic_empty_settings_dark else R.drawable.ic_empty_settings
    fun getTimeoutImage(): Int = if (themeMode == ThemeMode.DARK) R.drawable.img_timeout_dark else R.drawable.img_timeout

    // Light mode uses the first stop of the configured gradient
    fun getBackgroundColor(): Color {
        val stops = ThemeConfig.headerSecondaryColor?.colors
        // A null gradient or an empty stop list gives black.
        val lightColor = if (!stops.isNullOrEmpty()) toColor(stops[0]) else black
        return if (themeMode == ThemeMode.DARK) white else lightColor
    }
}
