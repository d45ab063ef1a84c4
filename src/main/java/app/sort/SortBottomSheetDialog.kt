/*
 * Shows a bottom sheet of sort choices built with Compose from sortOptions and reports the user's
 * action through listener. The caller sets sortOptions and listener before the sheet is shown.
 * onCreateView then composes drawSortContent, which draws a header, a divider and one
 * drawSortOption row per option, and each row uses drawCheckbox for its mark. Tapping a row calls
 * onOptionSelected and then dismisses, and the dismissal reaches onDismiss, which calls
 * onDismissed. Theme colors are chosen once per instance from AppColors.themeMode.
 */
package app.sort

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.jalvovan.android.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.theme.AppColors
import app.theme.AppFonts
import app.theme.ThemeConfig

class SortBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Read while composing. It is a plain var, not Compose state, so assigning it after the
     * content is composed does not redraw the list.
     */
    var sortOptions: SortOptionsModel? = null
    /**
     * May be null; taps still dismiss the sheet but report nothing.
     */
    var listener: SortActionListener? = null

    val optionsById = HashMap<Int, SortOption>()

    /**
     * Each color below is fixed when the fragment instance is built, from the theme mode at that
     * moment, so a later theme switch does not change an existing sheet.
     */
    private val titleColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.white else AppColors.darkBackground
    private val itemTextColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.white else AppColors.itemText
    private val backgroundColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.darkSurface else AppColors.white
    private val closeIconColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.gray128 else AppColors.gray176
    private val highlightColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.gray128 else AppColors.gray176
    private val borderColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.gray128 else AppColors.gray176
    /**
     * Fill of a checked circle. uncheckedColor is the tick drawn over it, so the pair contrast in
     * both modes: white fill with a black tick in dark, dark fill with a white tick in light.
     */
    private val checkedColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.white else AppColors.darkBackground
    private val uncheckedColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.black else AppColors.white
    private val dividerColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) 
        AppColors.gray65 else AppColors.gray235

    private val titleTextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.axiformaFamily
    )
    private val itemTextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.axiformaFamily
    )

    /**
     * setStyle has to run here, before the dialog is created, for the bottom sheet theme to take
     * effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Disposing on the view tree lifecycle ties the composition to the fragment's view. It is
        // released when that view is destroyed and built again on the next onCreateView.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                drawSortContent()
            }
        }
    }

    /**
     * Runs for every dismissal, including the one that dismiss() starts after a selection, so
     * listeners also get onDismissed after onOptionSelected.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismissed()
        super.onDismiss(dialog)
    }

    /**
     * Draws the header, then a divider, then one row per option; a null or empty list leaves just
     * the header and divider. The divider's 30dp bottom padding sits outside its 1dp height, so it
     * takes 31dp with the line at the top.
     */
    @Composable
    fun drawSortContent() {
        Box(
            modifier = Modifier.background(
                backgroundColor,
                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
        ) {
            // Visible sheet content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.7.dp, bottom = 8.dp)
            ) {
                // Header with title and close button
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .padding(bottom = 12.3.dp)
                ) {
                    // The title is pinned to the top start, while the close button is centered
                    // vertically at the end of the same box.
                    Text(
                        text = "Sort by",
                        modifier = Modifier.wrapContentWidth().wrapContentHeight()
                            .align(Alignment.TopStart),
                        style = titleTextStyle,
                        color = titleColor
                    )

                    // Circular background close button
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .background(
                                color = highlightColor.copy(alpha = 0.4f),
                                shape = CircleShape
                            )
                            .clip(RoundedCornerShape(7))
                            .clickable {
                                dismiss()
                                listener?.onDismissed()
                            }
                    ) {
                        // Size comes before padding, so the 22dp box loses 12dp vertically and the
                        // icon is fitted into a 22dp by 10dp area.
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = "",
                            modifier = Modifier
                                .size(22.dp, 22.dp)
                                .padding(vertical = 6.dp)
                                .align(Alignment.TopEnd),
                            colorFilter = ColorFilter.tint(closeIconColor)
                        )
                    }
                }

                // Full-width divider
                Box(
                    modifier = Modifier
                        .padding(bottom = 30.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(dividerColor)
                )

                // List of options
                sortOptions?.options?.takeIf { it.isNotEmpty() }?.forEach { option ->
                    drawSortOption(
                        option.id,
                        option.name ?: "",
                        option.checked
                    )
                }
            }
        }
    }

    /**
     * Draws one tappable row. text is also the name passed to onOptionSelected, so a null option
     * name arrives there as an empty string.
     */
    @Composable
    fun drawSortOption(sortId: Int, text: String, sortCheck: Boolean) {
        // Padding comes before clickable, so the 16dp sides and the 42dp gap below each row are
        // not tappable; only the inner area selects.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 42.dp)
                .fillMaxWidth()
                .clickable {
                    // Reports before dismissing. dismiss() then leads to onDismiss and a second
                    // callback, onDismissed.
                    listener?.onOptionSelected(text, sortId)
                    dismiss()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row handles taps. The mark only mirrors sortCheck, and selecting changes no
            // SortOption.
            drawCheckbox(checked = sortCheck, onCheckedChange = {})
            // weight(1f) gives the label all the width left after the 20dp circle and the 10dp
            // gap.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                style = itemTextStyle,
                color = itemTextColor
            )
        }
    }

    /**
     * Draws the round mark for one row. onCheckedChange is accepted but never invoked here, so the
     * mark has no tap handling of its own.
     */
    @Composable
    fun drawCheckbox(
        modifier: Modifier = Modifier,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Checked: filled with checkedColor and no border. Unchecked: Color.Transparent fill with a 1dp
        // borderColor ring.
        Box(
            modifier = modifier
                .size(20.dp)
                .background(
                    if (checked) checkedColor else Color.Transparent,
                    shape = CircleShape
                )
                .border(
                    width = if (checked) 0.dp else 1.dp,
                    color = borderColor,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The 14dp tick is centered in the 20dp circle, leaving 3dp on each side, and appears
            // only for a checked option.
            if (checked) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = uncheckedColor
                )
            }
        }
    }
}
