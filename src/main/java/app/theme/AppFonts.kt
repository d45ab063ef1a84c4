/*
 * Builds the app's font families once, when AppFonts is first used. defaultFamily and
 * primaryFamily both refer to the Axiforma family, and defaultFontRes points at its regular file.
 */
package app.theme

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.jalvovan.android.R

object AppFonts {
    val defaultFamily: FontFamily
    val axiformaFamily: FontFamily
    val primaryFamily: FontFamily
    val defaultFontSize: Float = 12f
    val defaultFontRes: Int = R.font.axiforma_regular

    init {
        val poppinsFamily = FontFamily(
            Font(R.font.poppinslight, FontWeight.Light),
            Font(R.font.poppinsregular, FontWeight.Normal),
            Font(R.font.poppinsmedium, FontWeight.Medium),
            Font(R.font.poppinssemibold, FontWeight.SemiBold)
        )

        FontFamily(
            Font(R.font.segoe_ui, FontWeight.Medium),
            Font(R.font.segoe_ui_bold, FontWeight.SemiBold)
        )

        // Medium weight maps to the regular file and SemiBold to the bold one, so text must ask
        // for these weights to get those faces.
        axiformaFamily = FontFamily(
            Font(R.font.axiforma_regular, FontWeight.Medium),
            Font(R.font.axiforma_bold, FontWeight.SemiBold)
        )

        defaultFamily = axiformaFamily
        primaryFamily = defaultFamily

        Color(AndroidColor.parseColor("#b0b0b0"))
        Color(AndroidColor.parseColor("#cfcfcf"))
    }
}
