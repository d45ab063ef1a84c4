/*
 * Mutable look settings of the "more" sheet, filled field by field by
 * GridMenuConfig.MoreMenuConfig; each highlight field is the selected counterpart of the field
 * just before it.
 */
package model

import app.model.BackgroundSpec
import app.model.ColorStop
import menu.BottomMenuItemConfig

/** The look of the "more" sheet (BottomSheetFragment): grid or list, columns, and its colours. */
class BottomBarConfig {
    var rootBackground: BackgroundSpec? = null
    var sheetBackground: BackgroundSpec? = null
    var itemBackground: BackgroundSpec? = null
    var highlightItemBackground: BackgroundSpec? = null
    var accentColor: ColorStop? = null
    var highlightAccentColor: ColorStop? = null
    var iconColor: ColorStop? = null
    var highlightIconColor: ColorStop? = null
    var textColor: ColorStop? = null
    var highlightTextColor: ColorStop? = null
    /**
     * With no setter called, the sheet is a list, not a grid, with two columns and tile shape 1,
     * and it shows icons and text.
     */
    var isGrid: Boolean? = false
    var showIcon = true
    var showText = true
    var columnCount: Int? = 2
    var tileShape = 1
    var moreItem: BottomMenuItemConfig? = null
}
