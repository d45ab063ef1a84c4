package app.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build

import androidx.core.content.res.ResourcesCompat

import app.listitems.PreviewScreens
import app.model.BackgroundSpec
import app.model.ColorStop
import app.jalvovan.android.R

import kotlin.math.roundToInt

object ThemeConfig {

    /**
     * Set from outside this object; resolveButtonColor passes it straight to
     * AppColors.selectBrush, even when null.
     */
    var buttonColor: BackgroundSpec? = null
    var currentMode: ThemeMode = ThemeMode.LIGHT

    var useLightColors: Boolean = false

    var whiteLabelInactive: Boolean = false

    /**
     * The non-empty check only forces a non-null first stop, so a gradient whose first stop is
     * null throws here instead of reaching selectBrush.
     */
    fun resolveButtonColor(): BackgroundSpec? {
        if (buttonColor?.colors?.isNotEmpty() == true) {
            // A configured gradient must have a first stop.
            buttonColor!!.colors?.get(0)!!
        }
        return AppColors.selectBrush(AppColors.black, AppColors.white, buttonColor)
    }

    var buttonTextColor: BackgroundSpec? = null

    /** Solid first colour of a gradient spec, or -1 if unavailable. */
    fun getGradientFirstColor(spec: BackgroundSpec): Int {
        // Falls back to Color.WHITE, not -1, when the spec has no stops or the first stop cannot
        // be parsed.
        return spec.colors?.firstOrNull()?.parseStopColor() ?: Color.WHITE
    }

    /**
     * Colours not starting with "#" give white; Color.parseColor throws on a malformed "#" string.
     * Alpha 0.5 on an opaque colour gives round(0.5 * 255) = 128.
     */
    fun ColorStop?.parseStopColor(): Int {
        if (this == null) return Color.WHITE
        val hex = this.color ?: return Color.WHITE
        val alpha = (this.alpha ?: 1f).toFloat()
        return if (hex.startsWith("#")) {
            val color = Color.parseColor(hex)
            Color.argb((alpha * Color.alpha(color)).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
        } else Color.WHITE
    }

    /**
     * Returns headerPrimaryColor only when it has stops, and throws if its first stop is null.
     */
    fun getDefaultGradient(): BackgroundSpec? {
        if (headerPrimaryColor?.colors?.isNotEmpty() == true) {
            headerPrimaryColor!!.colors?.get(0)!!
            return headerPrimaryColor!!
        }
        return null
    }

    var defaultColor: Int? = -1
    var defaultFontSize: Float? = 16f

    var headerSecondaryColor: BackgroundSpec? = null
    var headerPrimaryColor: BackgroundSpec? = null

    var defaultFontName: String = "Poppins-SemiBold"
    var defaultTextSize: Float = 0f
    var navigationBarHeight: Int = 10
    var isRtl: Boolean = false
    var defaultFont: Int = 0
    var settingsApplied: Boolean = false

    /**
     * Returns the colour of the first stop of the header secondary colour, or white when none is set.
     */
    fun getDarkPrimaryColor(): Int {
        val gradient = headerSecondaryColor ?: return Color.parseColor("#FFFFFF")
        // No null check on colors: a header secondary colour with no stop list throws, and an empty list
        // throws IndexOutOfBounds.
        return gradient.colors?.get(0)!!.parseStopColor()
    }

    fun loadFontById(id: Int, context: Context, resource: Resources): Typeface {
        // Id 0 selects the bundled default font; any other value is used directly as a font
        // resource id.
        val fontId = when (id) {
            0 -> R.font.axiforma_regular
            else -> id
        }
        return try {
            // Resources.getFont exists only from API 26; older devices go through ResourcesCompat.
            val typeFace: Typeface? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                resource.getFont(fontId)
            else ResourcesCompat.getFont(context, fontId)
            typeFace ?: Typeface.DEFAULT
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
    }

    enum class ThemeMode(val label: String) {
        DARK("Dark"),
        LIGHT("Light"),
        DEFAULT("Default");

        override fun toString() = label
    }

    /**
     * An empty name loads the default asset; otherwise ".ttf" is appended, so "Inter" loads
     * "fonts/Inter.ttf".
     */
    fun loadFontFromAssets(context: Context, fName: String): Typeface {
        var fontPath = "Poppins-Regular.ttf"

        return try {
            if (fName.isNotEmpty()) {
                fontPath = fName + ".ttf"
            }
            Typeface.createFromAsset(context.assets, "fonts/$fontPath")
        } catch (e: Exception) {
            e.printStackTrace()
            // A missing asset falls back to the default font, as in loadFontById.
            Typeface.DEFAULT
        }
    }

    /**
     * Also sets AppColors.themeMode, so AppColors and this object agree; only DARK selects the
     * dark palette, and LIGHT and DEFAULT share the light one.
     */
    fun setThemeMode(mode: ThemeMode) {
        currentMode = mode
        AppColors.themeMode = mode

        // Update global colors
        PreviewScreens.placeholderColor = if (AppColors.themeMode == ThemeMode.DARK) {
            AppColors.gray65
        } else {
            AppColors.gray235
        }

        PreviewScreens.cardColor = if (AppColors.themeMode == ThemeMode.DARK) {
            AppColors.darkSurface
        } else {
            AppColors.gray249
        }

        // Update global colors
        PreviewScreens.surfaceColor = if (AppColors.themeMode == ThemeMode.DARK) {
            AppColors.black
        } else {
            AppColors.white
        }
    }
}
