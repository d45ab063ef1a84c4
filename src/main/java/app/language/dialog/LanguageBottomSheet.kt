/*
 * Shows a bottom-sheet confirmation for a language change, built in Compose inside the fragment's
 * view. The panel appears only when the fragment arguments hold "bottom_sheet" set to "language";
 * its title, description and button labels come from texts, falling back to string resources.
 * Colors are fixed from the theme mode when the instance is constructed, while the continue
 * button's brush is built in onCreateView before composition. Continue calls listener.onContinue,
 * and every dismissal, including the cancel button, reaches listener.onCancel through onDismiss.
 */
package app.language.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jalvovan.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.GradientHelper
import app.theme.ThemeConfig
import app.theme.ThemeConfig.ThemeMode

class LanguageBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read at click and dismiss time; when null, continue does nothing and closing the sheet
     * reports to no one.
     */
    var listener: LanguageSheetListener? = null
    /**
     * Assigned in onCreateView just before setContent, so the first composition can draw it; any
     * value set from outside earlier is overwritten there.
     */
    lateinit var btnBackgroundBrush: Brush
    /**
     * Read while composing; Compose does not observe this plain field, so replace it before
     * showing the sheet rather than after.
     */
    var texts: DialogTexts = DialogTexts()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view it belongs to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val gradient = ThemeConfig.resolveButtonColor()
            // Built once per view creation from the theme's button gradient; showContent reads it
            // only after this assignment.
            btnBackgroundBrush = GradientHelper.createGradientBrush(
                AppColors.selectBrush(AppColors.white, AppColors.darkSurfaceDeep, gradient)
            )
            setContent {
                // A missing argument becomes an empty string, and any value other than "language"
                // leaves the sheet with no content.
                val sheet = arguments?.getString("bottom_sheet") ?: ""
                when(sheet) {
                    "language" -> showContent()
                }
            }
        }
        return composeView
    }

    // -------------------------------------------------------------------------
    /*
       THIS IS USED FOR THE DIALOG LANGUAGE SELECTION
    */
    // -------------------------------------------------------------------------
    private val backgroundColor: Color =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.darkSurface else AppColors.white

    /**
     * Like backgroundColor, these colors are chosen once when the instance is constructed, so a
     * later theme-mode change is not picked up by this instance.
     */
    private val titleColor: Color =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.white else AppColors.darkSurfaceDeep

    private val descriptionColor: Color =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.gray128 else AppColors.gray111

    private val iconColor: Color =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.gray128 else AppColors.gray207

    private val cancelColor: Color =
        if (AppColors.themeMode == ThemeMode.DARK) AppColors.gray128 else AppColors.gray176

    init {
        // Text styles built at construction; the results are not kept.
        TextStyle(
            color = AppColors.getSurfaceColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraLight,
            fontFamily = AppFonts.defaultFamily,
        )
        TextStyle(
            color = AppColors.getSurfaceColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.W800,
            fontFamily = AppFonts.defaultFamily,
        )
    }

    @Composable
    private fun showContent() {
        // Only the top two corners are rounded (10dp), matching a sheet that rises from the bottom
        // edge.
        Column(
            modifier = Modifier
                .background(
                    backgroundColor,
                    shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
                )
        ) {
            // Direction is fixed to left-to-right, so End means the right edge: when isRtl is true
            // the title and description line up on the right, otherwise on the left.
            val textStyle = TextStyle(
                textAlign = if (ThemeConfig.isRtl) TextAlign.End else TextAlign.Start,
                textDirection = TextDirection.Ltr,
            )
            // --- Title ---
            Text(
                text = texts.title ?: getString(R.string.confirm_change),
                modifier = Modifier
                    .padding(start = 16.dp, top = 30.dp, end = 16.dp),
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.defaultFamily,
                style = textStyle
            )
            // --- Descripción ---
            Text(
                text = texts.description ?: getString(R.string.language_dialog_desc),
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp),
                color = descriptionColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.defaultFamily,
                style = textStyle
            )

            // Both buttons take weight 1f, so they split the width equally, and their 4.85dp inner
            // paddings leave a 9.7dp gap between them.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 44.dp)
            ) {
                // --- Cancelar ---
                Row(
                    modifier = Modifier
                        .padding(end = 4.85.dp)
                        .border(BorderStroke(1.dp, iconColor), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable {
                            // dismiss() reports onCancel through onDismiss.
                            dismiss()
                        }
                ) {
                    // Centered over the full button width; the 11.3dp vertical padding sets the
                    // button height together with the text size.
                    Text(
                        text = texts.cancelText ?: getString(R.string.cancel),
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        color = cancelColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.defaultFamily,
                        textAlign = TextAlign.Center
                    )
                }
                // A null gradient or an empty or null color list passes null to
                // selectColorFromStyle.
                val fallbackGradient = ThemeConfig.buttonTextColor
                // The label color is picked by selectColorFromStyle from black, white and the
                // first color of buttonTextColor, if there is one.
                val continueStyle = TextStyle(
                    color = AppColors.selectColorFromStyle(
                        AppColors.black, AppColors.white, fallbackGradient?.colors?.firstOrNull()
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.defaultFamily,
                )
                // --- Continuar ---
                Box(
                    modifier = Modifier
                        .padding(start = 4.85.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(
                            brush = btnBackgroundBrush,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .clickable {
                            // Does not dismiss the sheet; if the listener later calls dismiss,
                            // onDismiss also sends onCancel after this onContinue.
                            listener?.onContinue()
                        }
                ) {
                    // Same padding and 16sp size as the cancel label, so both buttons have equal
                    // height.
                    Text(
                        text = texts.continueText ?: getString(R.string.continu),
                        modifier = Modifier
                            .padding(vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = continueStyle
                    )
                }
            }
        }
    }

    /**
     * Runs for every way the sheet closes, such as the cancel button, back press, swiping down or
     * a tap outside, so onCancel is sent before the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onCancel()
        super.onDismiss(dialog)
    }
}
