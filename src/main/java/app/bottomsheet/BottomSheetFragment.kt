/*
 * Shows a bottom sheet of items as a Compose grid or list inside an inflated view layout, coloured
 * from an optional bar config. onCreateView inflates the layout, sizes the status strip and sets
 * Compose content. Each time that content composes, it reads the items and the config from
 * dataSource, so dataSource must be set before the first composition or nothing is drawn. A tap
 * stores the index in selectedPosition, and that state change recomposes the items with highlight
 * colours. The tap also forwards the item and its index to itemClickListener. The text styles are
 * built with the fragment and chosen by layout and column count.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.jalvovan.android.R
import model.BottomBarConfig
import model.MoreItem
import app.theme.AppColors
import app.theme.AppFonts
import app.theme.GradientHelper
import app.theme.ThemeConfig

class BottomSheetFragment : Fragment() {

    /**
     * Found in onCreateView; during composition its background is set from the bar's root
     * background.
     */
    var languageRoot: RelativeLayout? = null
    /**
     * Read on every composition; while it is null the sheet draws no content.
     */
    var dataSource: MoreDataSource? = null

    /**
     * Told of each tapped item and its index after selectedPosition changes; when null, a tap only
     * moves the highlight.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * Overwritten from dataSource on every composition; the lazy grid and list read it.
     */
    var moreList: List<MoreItem>? = null

    /**
     * Also overwritten on every composition; a null config gives 2 columns and the list layout.
     */
    var moreBottomBar: BottomBarConfig? = null

    var composeView: ComposeView? = null
    /**
     * Always true, so the grid uses bodyStyle, captionStyle or captionCompactStyle, depending on
     * the column count.
     */
    val compact = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // The status strip spans the full width and is as tall as statusBarHeight, cut to whole
        // pixels by toInt.
        val statusParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            GradientHelper.statusBarHeight.toInt()
        )
        view.findViewById<View>(R.id.ams_status)!!.setLayoutParams(statusParams)
        languageRoot = view.findViewById<RelativeLayout>(R.id.language_root)
        composeView = view.findViewById<ComposeView>(R.id.bottomMoreCompose)

        // This lambda runs again on recomposition, for example after selectedPosition changes, and
        // fetches the list and the config again each time.
        composeView!!.setContent {
            val source = dataSource
            if (source != null) {
                moreList = source.getMoreList()
                val bar = source.getMoreBottomBar()
                moreBottomBar = bar
                // Only a configured root background recolours language_root; otherwise the view
                // keeps the background it already had.
                if (bar?.rootBackground != null) {
                    val rootBrush = AppColors.selectBrush(
                        AppColors.black, AppColors.gray222, moreBottomBar?.rootBackground
                    )
                    // A View background takes one colour here, so the brush is reduced to a single
                    // colour by getGradientFirstColor.
                    languageRoot!!.setBackgroundColor(
                        ThemeConfig.getGradientFirstColor(rootBrush)
                    )
                }

                // Each colour below is chosen by AppColors.selectBrush or selectColor from two
                // theme colours and the matching bar config field.
                val sheetBrush = GradientHelper.createGradientBrush(
                    AppColors.selectBrush(AppColors.surface, AppColors.content, moreBottomBar?.sheetBackground)
                )
                val itemBrush = GradientHelper.createGradientBrush(
                    AppColors.selectBrush(AppColors.surface, AppColors.surfaceVariant, moreBottomBar?.itemBackground)
                )
                val accentColor = AppColors.selectColor(
                    AppColors.accent, AppColors.surfaceVariant, moreBottomBar?.accentColor
                )
                val highlightIconColor = AppColors.selectColor(
                    AppColors.highlight, AppColors.highlightVariant, moreBottomBar?.highlightIconColor
                )
                val highlightTextColor = AppColors.selectColor(
                    AppColors.highlight, AppColors.highlightVariant, moreBottomBar?.highlightTextColor
                )
                // iconFilter and the current* variables are shared by all items; each item assigns
                // them before it draws, so an item uses the values set for its own index.
                var iconFilter: ColorFilter
                val textColor = AppColors.selectColor(
                    AppColors.content, AppColors.contentVariant, moreBottomBar?.textColor
                )
                val iconColor = AppColors.selectColor(
                    AppColors.content, AppColors.contentVariant, moreBottomBar?.iconColor
                )
                val highlightAccentColor = AppColors.selectColor(
                    AppColors.accent, AppColors.surfaceVariant, moreBottomBar?.highlightAccentColor
                )
                val highlightItemBrush = GradientHelper.createGradientBrush(
                    AppColors.selectBrush(AppColors.surface, AppColors.surfaceVariant, moreBottomBar?.highlightItemBackground)
                )
                var currentItemBrush: Brush
                var currentAccentColor: Color
                var currentIconColor: Color
                // Starts as textColor, so the handle's text, which is drawn before any item, uses
                // the plain colour.
                var currentTextColor = textColor
                // A null config or a null column count gives 2 columns.
                val columns = moreBottomBar?.columnCount ?: 2
                // The handle is accent in dark mode and accentLight in any other mode.
                val handleColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) {
                    AppColors.accent
                } else {
                    AppColors.accentLight
                }

                // Only the top corners are rounded, by 15dp, so the sheet's bottom edge stays
                // square.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                        .background(sheetBrush)
                ) {
                    Column {
                        // A 40x4dp handle bar centred above the items.
                        Box(
                            modifier = Modifier
                                .padding(start = 20.dp, top = 10.dp, end = 8.dp, bottom = 8.dp)
                                .width(40.dp)
                                .height(4.dp)
                                .align(Alignment.CenterHorizontally)
                                .clip(RoundedCornerShape(7.dp))
                                .background(handleColor)
                        ) {
                            Text(text = "Sample", modifier = Modifier.padding(4.dp), color = currentTextColor)
                        }
                        // A missing bar config or isGrid gives the list, as isGrid's default does.
                        if (moreBottomBar?.isGrid == true) {
                            // Text style and icon size depend on the column count
                            var itemStyle = if (compact) captionCompactStyle else labelCompactStyle
                            // These are the defaults for any column count other than 2 or 3: 32dp
                            // icons and captionCompactStyle.
                            var itemSize = 32
                            if (columns == 2) {
                                itemStyle = if (compact) bodyStyle else titleStyle
                                itemSize = 37
                            } else if (columns == 3) {
                                itemStyle = if (compact) captionStyle else labelStyle
                                itemSize = 35
                            }
                            // Long grids get 50dp of extra bottom room. For example, 7 items in 2
                            // columns give 50dp, 16 items in 3 columns give 50dp, and 7 items in 3
                            // columns give 10dp.
                            val gridBottom = if (moreList!!.size > 6 && columns == 2) 50.dp else 10.dp
                            val bottomPadding = if (moreList!!.size > 15 && columns == 3) 50.dp else gridBottom
                            // GridCells.Fixed requires a positive count, so columnCount must be
                            // above zero.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(columns),
                                modifier = Modifier
                                    .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                                    .fillMaxWidth(),
                                contentPadding = PaddingValues(
                                    start = 0.dp, top = 0.dp, end = 0.dp, bottom = bottomPadding
                                )
                            ) {
                                // moreList was just assigned from the non-null getMoreList result,
                                // so the non-null assertion holds here.
                                val list = moreList!!
                                items(list.size) { index ->
                                    val item = list[index]
                                    // Neither -1 nor null equals an index, so no cell is
                                    // highlighted until a tap.
                                    val highlighted = selectedPosition == index
                                    currentTextColor = if (highlighted) highlightTextColor else textColor
                                    currentAccentColor = if (highlighted) highlightAccentColor else accentColor
                                    currentItemBrush = if (highlighted) highlightItemBrush else itemBrush
                                    currentIconColor = if (highlighted) highlightIconColor else iconColor
                                    iconFilter = ColorFilter.tint(currentIconColor)
                                    // A highlighted cell swaps its text, icon, border and
                                    // background colours; other cells use itemBrush and
                                    // accentColor.
                                    Column(
                                        modifier = Modifier
                                            .padding(4.dp)
                                            .clip(RoundedCornerShape(8.dp))
                                            .background(currentItemBrush)
                                            .border(1.dp, currentAccentColor, RoundedCornerShape(8.dp))
                                            .clickable {
                                                // Setting the state first triggers a recomposition
                                                // with the new highlight; the listener then receives
                                                // the same item and index.
                                                selectedPosition = index
                                                itemClickListener?.onItemClick(item, index)
                                            },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The painter is tinted through iconFilter, so the drawn
                                        // square takes the current icon colour.
                                        Image(
                                            painter = ColorPainter(Color.White),
                                            contentDescription = null,
                                            modifier = Modifier.size(itemSize.dp),
                                            colorFilter = iconFilter
                                        )
                                        // The label is the item's toString text.
                                        Text(text = item.toString(), style = itemStyle, color = currentTextColor)
                                    }
                                }
                            }
                        } else {
                            // The list gets 50dp of bottom room when it has more than 15 items: 16
                            // items give 50dp and 15 give 10dp.
                            val bottomPadding = if (moreList!!.size > 15) 50.dp else 10.dp
                            LazyColumn(
                                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
                                contentPadding = PaddingValues(
                                    start = 0.dp, top = 0.dp, end = 0.dp, bottom = bottomPadding
                                ),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                val list = moreList!!
                                items(list.size) { index ->
                                    val item = list[index]
                                    // When highlighted, list rows change only their text and icon
                                    // colours; rows have no border or background.
                                    val highlighted = selectedPosition == index
                                    currentTextColor = if (highlighted) highlightTextColor else textColor
                                    currentIconColor = if (highlighted) highlightIconColor else iconColor
                                    iconFilter = ColorFilter.tint(currentIconColor)
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                selectedPosition = index
                                                itemClickListener?.onItemClick(item, index)
                                            },
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Image(
                                            painter = ColorPainter(Color.White),
                                            contentDescription = null,
                                            modifier = Modifier.size(24.dp),
                                            colorFilter = iconFilter
                                        )
                                        // Rows always use labelStyle, whatever the column count,
                                        // unlike grid cells.
                                        Text(text = item.toString(), style = labelStyle, color = currentTextColor)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The Compose content composes once this view is attached.
        return view
    }

    /**
     * One family with four weights; each poppins-based style picks the face matching its
     * fontWeight, such as Medium for labelStyle and SemiBold for titleStyle.
     */
    private val poppinsFont = FontFamily(
        Font(R.font.poppinslight, weight = FontWeight.Light),
        Font(R.font.poppinsregular, weight = FontWeight.Normal),
        Font(R.font.poppinsmedium, weight = FontWeight.Medium),
        Font(R.font.poppinssemibold, weight = FontWeight.SemiBold)
    )
    /**
     * Color.Unspecified leaves the text colour to the color argument of each Text.
     */
    val labelStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = poppinsFont,
        color = Color.Unspecified
    )

    val labelCompactStyle = TextStyle(
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = poppinsFont,
        color = Color.Unspecified
    )

    val titleStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = poppinsFont,
        color = Color.Unspecified
    )
    /**
     * The body and caption styles use AppFonts.primaryFamily instead of poppinsFont.
     */
    val bodyStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.primaryFamily,
        color = Color.Unspecified
    )

    val captionStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.primaryFamily,
        color = Color.Unspecified
    )

    val captionCompactStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFonts.primaryFamily,
        color = Color.Unspecified
    )

    /**
     * -1 means no item is selected. A tap sets it to the tapped index; it is Compose state, so the
     * items recompose with the new highlight.
     */
    var selectedPosition: Int? by mutableStateOf(-1)
}
