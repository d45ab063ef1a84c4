/*
 * Holds two builders for the bottom menu. Builder gathers the bar's items, colours and text and
 * icon switches, and build() passes them to the GridMenuConfig constructor. MoreMenuConfig writes
 * each setter straight into one BottomBarConfig and hands that object out on build(). Both are
 * singleton objects, so their setters change state shared by every caller in the process, and a
 * caller must make all its setter calls before it calls build().
 */
package menu

import app.model.BackgroundSpec
import app.model.ColorStop
import model.BottomBarConfig

/** The bottom menu's items and colours; MoreMenuConfig builds the "more" sheet's look. */
class GridMenuConfig(
    val items: List<BottomMenuItemConfig>,
    val selectedIconColor: ColorStop?,
    val defaultIconColor: ColorStop?,
    val selectedTextColor: ColorStop?,
    val defaultTextColor: ColorStop?,
    val background: ColorStop?,
    val showText: Boolean,
    val showIcon: Boolean
) {
    /**
     * build() does not clear these fields, so a value set for one menu carries into the next build
     * unless it is set again; showText and showIcon start true.
     */
    object Builder {
        private var items: List<BottomMenuItemConfig> = emptyList()
        private var selectedIconColor: ColorStop? = null
        private var defaultIconColor: ColorStop? = null
        private var selectedTextColor: ColorStop? = null
        private var defaultTextColor: ColorStop? = null
        private var background: ColorStop? = null
        private var showText = true
        private var showIcon = true

        /**
         * Copies the list, so later changes to the caller's list do not reach the built config.
         */
        fun items(value: List<BottomMenuItemConfig>) { items = ArrayList(value) }
        fun selectedIconColor(value: ColorStop) { selectedIconColor = value }
        fun defaultIconColor(value: ColorStop) { defaultIconColor = value }
        fun selectedTextColor(value: ColorStop) { selectedTextColor = value }
        fun defaultTextColor(value: ColorStop) { defaultTextColor = value }
        fun background(value: ColorStop) { background = value }
        fun showText(value: Boolean) { showText = value }
        fun showIcon(value: Boolean) { showIcon = value }
        fun build() = GridMenuConfig(items, selectedIconColor, defaultIconColor, selectedTextColor,
            defaultTextColor, background, showText, showIcon)
    }

    object MoreMenuConfig {
        private var config = BottomBarConfig()

        /**
         * Several setter names differ from the fields they fill: gridBackground sets
         * sheetBackground, pageBackground sets rootBackground, tileBackground sets itemBackground
         * and tileBorderColor sets accentColor.
         */
        fun gridBackground(value: BackgroundSpec?) { config.sheetBackground = value }
        fun pageBackground(value: BackgroundSpec?) { config.rootBackground = value }
        fun iconTextColor(value: ColorStop) { config.textColor = value }
        fun iconColor(value: ColorStop) { config.iconColor = value }
        fun tileBackground(value: BackgroundSpec?) { config.itemBackground = value }
        fun tileBorderColor(value: ColorStop) { config.accentColor = value }
        fun showGridView(value: Boolean) { config.isGrid = value }
        fun showIcon(value: Boolean) { config.showIcon = value }
        fun showText(value: Boolean) { config.showText = value }
        fun columns(value: Int) { config.columnCount = value }
        fun tileShape(value: Int) { config.tileShape = value }
        fun moreItem(value: BottomMenuItemConfig) { config.moreItem = value }
        fun selectedIconColor(value: ColorStop) { config.highlightIconColor = value }
        fun selectedIconTextColor(value: ColorStop) { config.highlightTextColor = value }
        fun selectedTileBackground(value: BackgroundSpec?) { config.highlightItemBackground = value }
        fun selectedTileBorderColor(value: ColorStop) { config.highlightAccentColor = value }
        /**
         * Returns the config filled so far and starts a fresh one, so the next sheet begins from
         * BottomBarConfig's defaults: after columns(3), a build gives columnCount 3, and a second
         * build gives 2.
         */
        fun build(): BottomBarConfig = config.also { config = BottomBarConfig() }
    }
}
