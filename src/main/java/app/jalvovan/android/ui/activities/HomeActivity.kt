/*
 * Builds the app's home screen from a settings response that CategoryRepository loads in onCreate.
 * onCreate derives icon base URLs and either builds a bottom navigation with setupBottomMenu or
 * shows a single empty page with showHomeFallback. It then sets up a floating chat icon, requests
 * the runtime permissions the settings enable, and may start an Intercom chat view.
 * setupBottomMenu turns each enabled menu item into a fragment through createFragmentForItem,
 * places the fragments in pager or overflow slots, and passes style configs to the bottom bar
 * controller. Page switches run through selectPage, and bar taps come back through the
 * BottomBarListener callbacks, which use the tapped view's id as the page position. The
 * settingsResponse field is set only by setupBottomMenu, so hasSideMenu, the chat checks and the
 * permission flags read null after the fallback path.
 */
package app.jalvovan.android.ui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import app.jalvovan.android.R
import app.jalvovan.android.base.BaseActivity
import app.jalvovan.android.network.response.settingsResponse.BottomMenuItem
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse

import logging.AppLog
import data.CategoryRepository
import app.model.BackgroundSpec
import app.model.ColorStop
import menu.BottomMenuItemConfig
import menu.GridMenuConfig
import chat.ChatConfig
import chat.ChatConfig.ChatConfigState

import com.appmysite.baselibrary.floatingIcon.AMSFloatingView
import com.appmysite.baselibrary.viewFragment.AMSViewFragment
import com.appmysite.chatlibrary.AMSChatViewImpl
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.callbacks.CallbackHolder
import app.callbacks.EmptyFragment
import app.callbacks.PageDetailFragment
import app.callbacks.PageListFragment
import app.callbacks.PostBlogListFragment
import app.callbacks.PostCategoryComposeFragment
import app.callbacks.PostTagsFragment
import app.callbacks.SettingsFragment
import app.callbacks.ChatWebViewFragment
import app.callbacks.CustomWebFragment
import fragments.MainMenuFragment

import floating.FloatingChatConfig

import listeners.AllAppsClickListener
import listeners.FloatingChatClickListener
import listeners.ExitDialogListener

import kotlin.jvm.internal.Ref

import app.bottomsheet.BottomBarController
import app.bottomsheet.BottomBarListener

import app.language.dialog.DialogTexts
import app.language.dialog.LanguageBottomSheet

import pager.HomePagerAdapter

import app.theme.ThemeConfig
import app.theme.ThemeManager
import state.AppState

/**
 * Receives bottom bar callbacks once setupBottomMenu registers it with setBottomBarEvent. In
 * onBottomBarClick the view id is the pager position, and in onItemSelected the position is an
 * index into moreFragments.
 */
class HomeActivity : BaseActivity(), BottomBarListener {

    /**
     * Pager host looked up in onCreate. Every use null-checks it, so when it is absent, page
     * selection, fragment pushes and adapter setup do nothing.
     */
    var viewFragment: AMSViewFragment? = null
    lateinit var allApps: ImageView

    lateinit var bottomBar: BottomBarController

    /**
     * Collects pages by position while setupBottomMenu or showHomeFallback run, and is then handed
     * to viewFragment through setViewAdapter. selectPage reads the adapter back from viewFragment,
     * not from this field.
     */
    val pagerAdapter = HomePagerAdapter(supportFragmentManager)
    var currentFragment: Fragment? = null
    var settingsResponse: SettingsResponse? = null

    /**
     * Pager position of the item whose is_default is 1. Later default items overwrite earlier
     * ones, so the last one in sorted order wins. It stays 0 when no item is marked default.
     */
    var defaultPosition: Int? = 0

    /**
     * One config per bar entry, including the inserted more entry and, when there are more than
     * five items, the overflow items too. updateBottomBarVisibility uses its size.
     */
    var bottomMenuItems: ArrayList<BottomMenuItemConfig> = ArrayList()
    /**
     * Enabled items (status 1), sorted by item_position before any fragments are built.
     */
    var menuItems: ArrayList<BottomMenuItem> = ArrayList()
    /**
     * Fragments for items past the first four when there are more than five. onItemSelected
     * indexes into this list, so index 0 is the fifth item in sorted order.
     */
    var moreFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Set to false as soon as any enabled item has no icon colour, and nothing here sets it back
     * to true. A single uncoloured item therefore turns labels off for every entry.
     */
    var showLabels = true

    /**
     * Id of the last page reached from the bar. onBottomBarClick compares against it to tell a
     * reselection from a switch.
     */
    var selectedPosition = 0
    var floatingChatView: AMSFloatingView? = null
    var floatingChatLayout: RelativeLayout? = null
    /**
     * Replaced with a fresh instance in onCreate before it is filled and applied to
     * floatingChatView.
     */
    var floatingChatConfig: FloatingChatConfig = FloatingChatConfig()

    /**
     * Reuses LanguageBottomSheet as a confirm dialog. The "bottom_sheet" argument is set to
     * "language", and the fixed exit texts replace the sheet's own texts. ExitDialogListener
     * receives both the sheet and this activity, so it handles the continue and cancel actions.
     */
    fun showExitDialog() {
        val languageBottomSheet = LanguageBottomSheet()
        val bundle = Bundle()
        bundle.putString("bottom_sheet", "language")
        languageBottomSheet.setArguments(bundle)

        val dialogConfig = DialogTexts()
        dialogConfig.title = "Exit?"
        dialogConfig.description = "Are you sure you want to exit?"
        dialogConfig.continueText = "Okay"
        dialogConfig.cancelText = "Cancel"
        languageBottomSheet.texts = dialogConfig
        languageBottomSheet.show(supportFragmentManager, languageBottomSheet.tag)
        languageBottomSheet.listener = ExitDialogListener(languageBottomSheet, this)
    }

    /**
     * Pushes a fragment onto viewFragment instead of switching pager pages, passing the negated
     * ThemeManager.isRtl flag along. onItemSelected uses it for overflow items. Failures are
     * printed and swallowed.
     */
    fun showFragment(fragment: Fragment) {
        try {
            if (viewFragment != null) {
                viewFragment!!.addFragment(fragment, !ThemeManager.isRtl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * visibility is a View visibility constant. VISIBLE (0) shows the floating chat only when the
     * chat setting's showFloatingChatIcon is 1 and at least one support module has status 1. Any
     * other value hides it unconditionally.
     */
    fun setBottomBarsVisibility(visibility: Int) {
        try {
            if (visibility == 0) {
                if (settingsResponse?.billing?.subscription_add_ons?.customer_support_modules?.chatSetting?.showFloatingChatIcon == 1) {
                    val customerSupportModules = settingsResponse?.billing?.subscription_add_ons?.customer_support_modules
                    // When these conditions fail, a VISIBLE request leaves both views exactly as
                    // they were; it does not hide them.
                    if (customerSupportModules?.data != null && customerSupportModules.data!!.size > 0 && customerSupportModules.data!!.any { it.module_status == 1 }) {
                        floatingChatView?.visibility = visibility
                        floatingChatLayout?.visibility = visibility
                    }
                }
            } else {
                floatingChatView?.visibility = visibility
                floatingChatLayout?.visibility = visibility
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideBottomBar() {
        bottomBar.setBottomBarVisibility(View.GONE)
    }

    companion object {
        const val INITIAL_POSITION: Int = 0

        /** Returns `true` when the item carries a custom icon colour value. */
        fun isIconColorSet(item: BottomMenuItem): Boolean {
            // Worked cases: a null colour returns false, "" returns false, and "black" or
            // "#112233" return true. Only null and the empty string count as unset.
            var isSet = true
            try {
                if (item.item_icon_flaticon_color == null) {
                    return false
                }
                isSet = item.item_icon_flaticon_color != ""
                if (item.item_icon_flaticon_color == "black") {
                    return true
                }
                return isSet
            } catch (e: Exception) {
                e.printStackTrace()
                return isSet
            }
        }
    }

    /**
     * Stores the response, then filters and sorts the menu items and builds one fragment per item.
     * Item fragments land on pager positions or, past the fourth item when there are more than
     * five, in moreFragments. It then builds GridMenuConfig for the bar and MoreMenuConfig for the
     * overflow grid, initialises the bottom bar and selects the default page. Exceptions anywhere
     * are printed and leave whatever setup was already done in place.
     */
    fun setupBottomMenu(settingsResponse: SettingsResponse) {
        try {
            this.settingsResponse = settingsResponse

            // Without a bottom_menu block the activity falls back to the single empty page.
            // settingsResponse has already been stored at this point, so later chat and permission
            // checks still see it.
            if (settingsResponse.appearance?.bottom_menu == null) {
                showHomeFallback()
                return
            }

            val bottomMenuStyle = settingsResponse.appearance!!.bottom_menu!!.bottom_menu_style
            // The three lists are rebuilt on every call, so entries from an earlier call do not
            // carry over.
            menuItems = ArrayList()
            bottomMenuItems = ArrayList()
            moreFragments = ArrayList()

            for (i in settingsResponse.appearance!!.bottom_menu!!.bottom_menu_items!!.indices) {
                val item: BottomMenuItem = settingsResponse.appearance!!.bottom_menu!!.bottom_menu_items!![i]
                // Disabled items are dropped here. The status check repeated in the next loop
                // therefore always passes.
                if (item.status == 1) {
                    val iconColor = isIconColorSet(item)
                    menuItems.add(item)
                    if (!iconColor) {
                        showLabels = false
                    }
                }
            }
            // If every item is disabled, the screen falls back to the empty page and the bar stays
            // hidden.
            if (menuItems.isEmpty()) { showHomeFallback(); return }
            if (menuItems.size > 1) {
                // compareValues orders a null item_position before any number, so items with no
                // position come first.
                menuItems.sortWith(Comparator { c1, c2 ->
                    compareValues(c1.item_position, c2.item_position)
                })
            }
            // Pager slot for the next page. It advances once per item in the pager branches even
            // when createFragmentForItem returns null, so slots follow item order. Example with
            // seven items: items 0–3 take slots 0–3, the more page takes slot 4, and the counter
            // ends at 5.
            var position = 0
            for (i in menuItems.indices) {
                val menuItem = menuItems[i]

                if (menuItem.status == 1) {
                    val bottomMenuItem = BottomMenuItemConfig()
                    bottomMenuItem.withShowLabels(showLabels)
                    bottomMenuItem.withIconColor(isIconColorSet(menuItem))

                    // Regular, bold and light icons are joined from aws_url, the matching icon
                    // directory and the icon name. Flaticon names are appended to
                    // AppState.flaticonIconUrl, which onCreate sets before this runs. Any other
                    // type uses aws_url, user_id, app_id and an icons folder.
                    bottomMenuItem.withIconUrl(when (menuItem.item_icon_type) {
                        "regular"  -> "${settingsResponse.aws_url}/${settingsResponse.aws_directory?.icons?.regular}/${menuItem.item_icon}"
                        "bold"     -> "${settingsResponse.aws_url}/${settingsResponse.aws_directory?.icons?.bold}/${menuItem.item_icon}"
                        "light"    -> "${settingsResponse.aws_url}/${settingsResponse.aws_directory?.icons?.light}/${menuItem.item_icon}"
                        "flaticon" -> AppState.flaticonIconUrl + menuItem.item_icon
                        else       -> "${settingsResponse.aws_url}/${settingsResponse.user_id}/${settingsResponse.app_id}/icons/${menuItem.item_icon}"
                    })
                    bottomMenuItem.withTitle(menuItem.item_name)
                    bottomMenuItem.withDefault(menuItem.is_default)
                    // With five or fewer items, every item gets its own pager page and bar entry.
                    // A bar entry is added only when a fragment was created, so an item that
                    // returns null gets no entry.
                    if (menuItems.size <= 5) {
                        val firstFragment = createFragmentForItem(true, menuItem)
                        if (firstFragment != null) {
                            bottomMenuItems.add(bottomMenuItem)
                            pagerAdapter.addFragment(firstFragment, position)
                        }
                        if (menuItem.is_default == 1) {
                            defaultPosition = position
                        }
                        position++
                    } else if (i < 4) {
                        val fragment = createFragmentForItem(true, menuItem)
                        if (fragment != null) {
                            bottomMenuItems.add(bottomMenuItem)
                            pagerAdapter.addFragment(fragment, position)
                        }
                        if (menuItem.is_default == 1) {
                            defaultPosition = position
                        }
                        // After the fourth item, the controller's moreFragment is inserted as an
                        // extra page. The counter is bumped first, so with seven items the more
                        // page sits at slot 4 and the next free slot is 5. If moreFragment is
                        // null, no more entry is added.
                        if (i == 3 && menuItems.size > 5) {
                            val moreFragment = bottomBar.moreFragment
                            if (moreFragment != null) {
                                val moreBarItem = BottomMenuItemConfig()
                                moreBarItem.withShowLabels(showLabels)

                                if (bottomMenuStyle!!.bottom_menu_icon_for_menu != null) {
                                    moreBarItem.withIconUrl(AppState.flaticonIconUrl + bottomMenuStyle.bottom_menu_icon_for_menu)
                                }
                                if (bottomMenuStyle.bottom_menu_text_for_menu != null) {
                                    moreBarItem.withTitle(bottomMenuStyle.bottom_menu_text_for_menu)
                                }
                                position++
                                bottomMenuItems.add(moreBarItem)
                                pagerAdapter.addFragment(moreFragment, position)
                            }
                        }
                        position++
                    } else {
                        // Overflow items get fragments built with fromBottom false. Those
                        // fragments open through onItemSelected and showFragment, not through the
                        // pager.
                        val optionalFragment = createFragmentForItem(false, menuItem)
                        if (optionalFragment != null) {
                            bottomMenuItem.withShowLabels(showLabels)
                            bottomMenuItems.add(bottomMenuItem)
                            moreFragments.add(optionalFragment)

                            // A default overflow item also gets a second, bottom-style fragment at
                            // the current slot. This lets the default page open directly even
                            // though the item has no bar slot of its own. Because position is not
                            // advanced here, several such items would target the same slot.
                            if (menuItem.is_default == 1) {
                                val defaultFragment = createFragmentForItem(true, menuItem)
                                if (defaultFragment != null) {
                                    defaultPosition = position
                                    pagerAdapter.addFragment(defaultFragment, position)
                                }
                            }
                        }
                    }
                }
            }
            // The adapter is attached only after all pages are added, so the pager sees the
            // complete set at once.
            viewFragment?.setViewAdapter(pagerAdapter)

            var selectedIconColor: String? = null
            var defaultIconColor: String? = null
            var selectedTextColor: String? = null
            var defaultTextColor: String? = null
            var backgroundColor: String? = null
            var backgroundOpacity: Float? = null
            // If one ThemeManager getter throws, that colour and every later one stay null, and
            // the ColorStops below are built with null values.
            try {
                selectedIconColor = ThemeManager.getBottomMenuSelectedIconColor()
                defaultIconColor = ThemeManager.getBottomMenuIconColor()
                selectedTextColor = ThemeManager.getBottomMenuSelectedTextColor()
                defaultTextColor = ThemeManager.getBottomMenuTextColor()
                backgroundColor = ThemeManager.getBottomMenuBorderColor()
                backgroundOpacity = ThemeManager.getBottomMenuBorderAlpha()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val bottomMenu = settingsResponse.appearance!!.bottom_menu!!
            val style = bottomMenu.bottom_menu_style!!
            // Text is shown only when bottom_menu_show_text is exactly 1. Icons default to shown
            // when bottom_menu_show_icon is missing.
            val showText = style.bottom_menu_show_text == 1
            val showIcon = style.bottom_menu_show_icon?.let { it == 1 } ?: true

            // Each value is set on GridMenuConfig.Builder in turn and then read back by build(),
            // so all setters must run before build().
            GridMenuConfig.Builder.items(bottomMenuItems)
            GridMenuConfig.Builder.selectedIconColor(ColorStop().also { it.withColor(selectedIconColor) })
            GridMenuConfig.Builder.defaultIconColor(ColorStop().also { it.withColor(defaultIconColor) })
            GridMenuConfig.Builder.selectedTextColor(ColorStop().also { it.withColor(selectedTextColor) })
            GridMenuConfig.Builder.defaultTextColor(ColorStop().also { it.withColor(defaultTextColor) })
            GridMenuConfig.Builder.background(ColorStop().also { it.withColor(backgroundColor); it.withOpacity(backgroundOpacity) })
            GridMenuConfig.Builder.showText(showText)
            GridMenuConfig.Builder.showIcon(showIcon)
            val menuConfig = GridMenuConfig.Builder.build()

            // More menu config
            val gridView             = style.bottom_menu_show_grid_view == 1
            // These brushes come straight from createBrush even when the colour object is null.
            // The selected variants below are created only when a value exists.
            val gridIconTextColor    = ThemeManager.createBrush(style.bottom_menu_grid_view_icon_text_color_object?.app_data)
            val gridIconColor        = ThemeManager.createBrush(style.bottom_menu_grid_view_icon_color_object?.app_data)
            val gridTileBgColor      = ThemeManager.createBrush(style.bottom_menu_grid_view_tile_background_color_object?.app_data)
            val gridTileBorderColor  = ThemeManager.createBrush(style.bottom_menu_grid_view_tile_border_color_object?.app_data)
            val gridSelectedTextColor: BackgroundSpec? = style.bottom_menu_grid_view_selected_icon_text_color_object?.app_data?.let { ThemeManager.createBrush(it) }
            val gridSelectedIconColor: BackgroundSpec? = style.bottom_menu_grid_view_selected_icon_color_object?.app_data?.let { ThemeManager.createBrush(it) }
            // A missing selected tile background becomes an empty BackgroundSpec rather than null,
            // unlike the other selected colours.
            val gridSelectedTileBg: BackgroundSpec     = style.bottom_menu_grid_view_selected_tile_background_color_object?.app_data?.let { ThemeManager.createBrush(it) } ?: BackgroundSpec()
            val gridSelectedTileBorder: BackgroundSpec? = style.bottom_menu_grid_view_selected_tile_border_color_object?.app_data?.let { ThemeManager.createBrush(it) }
            val gridPageBg          = ThemeManager.createBrush(style.bottom_menu_grid_view_bg_color_object?.app_data)
            val defaultGrayColor    = ThemeManager.createSolidBrush("#EEEEEE")
            // The page background falls back to a solid #EEEEEE brush when no page colour object
            // is set.
            val gridPageDefaultBg   = style.bottom_menu_grid_page_bg_color_object?.let { ThemeManager.createBrush(it.app_data) } ?: defaultGrayColor

            val showGridIcon   = style.bottom_menu_grid_view_show_icon == 1
            val showGridText   = style.bottom_menu_grid_view_show_text == 1
            // A missing column count means two columns.
            val gridColumns    = style.bottom_menu_grid_view_column ?: 2
            // Only these two exact strings map to 3 and 2; null or any other value maps to 1.
            val gridTileShape  = when (style.bottom_menu_grid_view_tile_shape) {
                "square"      -> 3
                "reactangular" -> 2
                else           -> 1
            }

            // The overflow grid gets its own more entry, with the same icon, title and label
            // setting as the one inserted into the bar.
            val moreMenuItem = BottomMenuItemConfig()
            style.bottom_menu_icon_for_menu?.let { moreMenuItem.withIconUrl(AppState.flaticonIconUrl + it) }
            style.bottom_menu_text_for_menu?.let { moreMenuItem.withTitle(it) }
            moreMenuItem.withShowLabels(showLabels)

            try {
                // Only the first colour stop of each brush is used. A null or empty stop list
                // gives a blank ColorStop, so the grid config never receives null colours.
                val iconTextStop = gridIconTextColor.colorStops?.getOrElse(0) { ColorStop() } ?: ColorStop()
                val iconStop = gridIconColor.colorStops?.getOrElse(0) { ColorStop() } ?: ColorStop()
                val tileBorderStop = gridTileBorderColor.colorStops?.getOrElse(0) { ColorStop() } ?: ColorStop()
                val selectedIconTextStop = gridSelectedTextColor?.colorStops?.getOrElse(0) { ColorStop() } ?: ColorStop()
                val selectedIconStop = gridSelectedIconColor?.colorStops?.getOrElse(0) { ColorStop() } ?: ColorStop()
                val selectedTileBorderStop = gridSelectedTileBorder?.colorStops?.getOrElse(0) { ColorStop() } ?: ColorStop()

                AppLog.log("CustomApp", "Botttom more ---- $gridPageBg")

                GridMenuConfig.MoreMenuConfig.gridBackground(gridPageBg)
                GridMenuConfig.MoreMenuConfig.pageBackground(gridPageDefaultBg)
                GridMenuConfig.MoreMenuConfig.iconTextColor(iconTextStop)
                GridMenuConfig.MoreMenuConfig.iconColor(iconStop)
                GridMenuConfig.MoreMenuConfig.tileBackground(gridTileBgColor)
                GridMenuConfig.MoreMenuConfig.tileBorderColor(tileBorderStop)
                GridMenuConfig.MoreMenuConfig.showGridView(gridView)
                GridMenuConfig.MoreMenuConfig.showIcon(showGridIcon)
                GridMenuConfig.MoreMenuConfig.showText(showGridText)
                GridMenuConfig.MoreMenuConfig.columns(gridColumns)
                GridMenuConfig.MoreMenuConfig.tileShape(gridTileShape)
                GridMenuConfig.MoreMenuConfig.moreItem(moreMenuItem)
                GridMenuConfig.MoreMenuConfig.selectedIconColor(selectedIconStop)
                GridMenuConfig.MoreMenuConfig.selectedIconTextColor(selectedIconTextStop)
                GridMenuConfig.MoreMenuConfig.selectedTileBackground(gridSelectedTileBg)
                GridMenuConfig.MoreMenuConfig.selectedTileBorderColor(selectedTileBorderStop)
                val moreMenuConfig = GridMenuConfig.MoreMenuConfig.build()

                val bottomNavColor = ThemeManager.getBottomMenuBackground()
                // The listener and both configs are set before initBottomBar. If anything in this
                // block throws, the bar is never initialised, but the default page below is still
                // selected.
                bottomBar.setBottomBarEvent(this)
                bottomBar.setBottomMenuConfig(menuConfig)
                bottomBar.setMoreBottomMenuConfig(moreMenuConfig)
                bottomBar.setBottomBackgroundColor(bottomNavColor)
                bottomBar.initBottomBar()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Falls back to slot 0 if defaultPosition has been set to null.
            selectedPosition = defaultPosition ?: 0
            selectPage(defaultPosition ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns `true` when the side-menu configuration indicates that the menu
     * should be rendered for this account.
     */
    fun hasSideMenu(): Boolean = when {
        settingsResponse?.appearance?.side_menu?.enable_menu == 1 &&
            (settingsResponse?.appearance?.side_menu?.primary_menu_status == 1 ||
             settingsResponse?.appearance?.side_menu?.secondary_menu_status == 1) -> true

        // Any enable_menu value other than 0 or unset means no side menu here
        settingsResponse?.appearance?.side_menu?.enable_menu != 0 &&
            settingsResponse?.appearance?.side_menu?.enable_menu != null -> false

        // Without menu lists or settings, CMS items or customer information decide
        settingsResponse?.appearance?.side_menu?.primary_menu == null &&
            settingsResponse?.appearance?.side_menu?.secondary_menu == null &&
            settingsResponse?.appearance?.side_menu?.settings == null -> {
            // Reached only when enable_menu is 0 or null and the primary menu, secondary menu and
            // settings are all null. Example: with customer information enabled (1) the result is
            // true. With it off, menu_type "x" and one CMS item also give true.
            val sideMenu = settingsResponse?.appearance?.side_menu
            val hasCmsItems = sideMenu?.menu_type != null && sideMenu.menu_type!!.isNotEmpty() &&
                sideMenu.custom_cms_items?.isNotEmpty() == true
            settingsResponse?.appearance?.customer_information?.enable_customer_information_bool == 1 || hasCmsItems
        }

        else -> false
    }

    /**
     * Puts an EmptyFragment at slot 0, selects it and hides the bar. This path never sets
     * settingsResponse, so the field keeps any earlier value or stays null.
     */
    fun showHomeFallback() {
        pagerAdapter.addFragment(EmptyFragment(), 0)
        viewFragment?.setViewAdapter(pagerAdapter)
        selectPage(0)
        bottomBar.setBottomBarVisibility(View.GONE)
    }

    /** Shows the page at [position], hiding the previously shown one. */
    fun selectPage(position: Int) {
        AppLog.log("ViewPager position ", position.toString())

        val pagerFragment = viewFragment
        if (pagerFragment != null) {
            val adapter = pagerFragment.pagerAdapter
            if (adapter != null) {
                val fragmentManager = adapter.fragmentManager
                val fragments = adapter.fragments
                try {
                    // A position past the adapter's list throws here. The exception is printed,
                    // and currentPosition below is still set to that position.
                    val fragmentUpdate = fragments[position]
                    val currentPrimaryItem = fragmentManager.primaryNavigationFragment
                    val ft = fragmentManager.beginTransaction()
                    Log.i("Base Library", "Inside load fragment")
                    if (fragmentUpdate != null) {
                        // Both the primary navigation fragment and the adapter's lastFragment are
                        // hidden. A page added in the previous call may not have become primary,
                        // because primary is set only once a fragment is added.
                        if (currentPrimaryItem != null) {
                            ft.hide(currentPrimaryItem)
                        }
                        if (adapter.lastFragment != null) {
                            try {
                                ft.hide(adapter.lastFragment!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Fragments are tagged with their position string. A tag that already
                        // exists means the page was added earlier and only needs showing;
                        // otherwise it is added to ams_home_container under that tag.
                        val createFragment = fragmentManager.findFragmentByTag(position.toString())
                        if (createFragment != null) {
                            Log.i("Base Library", "Inside show fragment")
                            ft.show(fragmentUpdate)
                        } else {
                            Log.i("Base Library", "Inside create fragment")
                            val fragment = fragments[position]
                            if (fragment != null) {
                                ft.add(
                                    R.id.ams_home_container,
                                    fragment,
                                    position.toString()
                                )
                            }
                            ft.show(fragmentUpdate)
                        }
                        // A fragment added in this same transaction is not yet added, since the
                        // commit runs later. Such a page becomes primary only on a later
                        // selection, and lastFragment covers hiding it until then.
                        if (fragmentUpdate.isAdded) {
                            ft.setPrimaryNavigationFragment(fragmentUpdate)
                        }
                        ft.setReorderingAllowed(true)
                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity's state has been saved, at the cost of not keeping this change
                        // in that state.
                        ft.commitAllowingStateLoss()
                        adapter.lastFragment = fragmentUpdate
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                pagerFragment.currentPosition = position
            }
        }
        // After any page switch, a chat page hides the floating chat icon.
        currentFragment = viewFragment?.fragmentAt(position)
        try {
            val currentFrag = viewFragment?.fragmentAt(position)
            if (currentFrag is ChatWebViewFragment) {
                setBottomBarsVisibility(View.GONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the fragment for a menu item, with a bundle carrying fromBottom, the title and any
     * selected id, keyed by item_type. It returns null for "main_menu" without a side menu and for
     * "chat" when no support module is active; callers then add no bar entry. Unknown types get a
     * plain Fragment that still carries the bundle.
     */
    fun createFragmentForItem(fromBottom: Boolean, item: BottomMenuItem): Fragment? {
        val fragment: Fragment
        val bundle = Bundle()
        bundle.putBoolean("fromBottom", fromBottom)
        if (item.item_name.length > 0) {
            bundle.putString("postTitle", item.item_name)
        }
        // invidual_selected_item_id is used first, and individual_selected_item_id only when it is
        // null.
        var selectedItemId = item.invidual_selected_item_id
        if (selectedItemId == null) {
            selectedItemId = item.individual_selected_item_id
        }
        fragment = when (item.item_type) {
            "main_menu" -> {
                try {
                    // A null return leaves the function at once, so no arguments are attached and
                    // the caller skips the item.
                    if (hasSideMenu()) MainMenuFragment() else return null
                } catch (e: Exception) {
                    e.printStackTrace()
                    Fragment()
                }
            }
            "cms_category" -> {
                // A non-empty id opens the post list filtered to that one category. Without an id,
                // the category browser is shown.
                if (selectedItemId != null && selectedItemId.isNotEmpty()) {
                    val categoryIds = ArrayList<String>()
                    categoryIds.add(selectedItemId)
                    bundle.putStringArrayList("categoryId", categoryIds)
                    bundle.putBoolean("fromPost", true)
                    PostBlogListFragment()
                } else {
                    PostCategoryComposeFragment()
                }
            }
            "cms_page" -> {
                if (selectedItemId != null && selectedItemId.isNotEmpty()) {
                    bundle.putString("pageId", selectedItemId)
                    PageDetailFragment()
                } else {
                    PageListFragment()
                }
            }
            "cms_post" -> {
                if (selectedItemId != null && selectedItemId.isNotEmpty()) {
                    bundle.putString("postId", selectedItemId)
                    bundle.putBoolean("fromPost", true)
                    PageDetailFragment()
                } else {
                    bundle.putBoolean("allPost", true)
                    PostBlogListFragment()
                }
            }
            "cms_tag" -> {
                if (selectedItemId != null && selectedItemId.isNotEmpty()) {
                    val tagIds = ArrayList<String>()
                    tagIds.add(selectedItemId)
                    bundle.putStringArrayList("tagId", tagIds)
                    bundle.putBoolean("fromPost", true)
                    PostBlogListFragment()
                } else {
                    bundle.putBoolean("allPost", true)
                    PostTagsFragment()
                }
            }
            "web_view" -> {
                // The URL is passed through unchecked, and a null web_view_url is stored as null.
                bundle.putString("url", item.web_view_url)
                CustomWebFragment()
            }
            "chat" -> {
                try {
                    // Without billing or add-ons the item still gets a plain Fragment. It returns
                    // null only when add-ons exist but no module has module_status 1 or the
                    // modules' own status isn't 1.
                    if (settingsResponse?.billing != null && settingsResponse?.billing?.subscription_add_ons != null) {
                        val customerSupportModules = settingsResponse?.billing?.subscription_add_ons?.customer_support_modules
                        val check =
                            settingsResponse?.billing?.subscription_add_ons?.customer_support_modules?.status == 1
                        var showChat = false
                        if (check && customerSupportModules?.data != null && customerSupportModules.data!!.size > 0) {
                            for (i in customerSupportModules.data!!.indices) {
                                if (customerSupportModules.data!![i].module_status != null &&
                                    customerSupportModules.data!![i].module_status == 1
                                ) {
                                    showChat = true
                                }
                            }
                        }
                        if (showChat) ChatWebViewFragment() else return null
                    } else {
                        Fragment()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Fragment()
                }
            }
            "settings" -> SettingsFragment()
            else -> Fragment()
        }
        // Arguments are attached last, after every branch has filled the bundle.
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Replaces the page at the pager's current position with the given fragment. Leaving a chat
     * page hides the floating chat first. Any exception here, including one from a null adapter
     * call, opens the exit dialog.
     */
    fun setPagerFragment(fragment: Fragment) {
        try {
            val current = currentFragment
            if (current is ChatWebViewFragment) {
                setBottomBarsVisibility(View.GONE)
            }
            val pagerFragment = viewFragment
            if (pagerFragment != null && pagerFragment.pagerAdapter != null) {
                pagerFragment.pagerAdapter!!.replaceFragment(fragment, pagerFragment.currentPosition)
            }
        } catch (e: Exception) {
            showExitDialog()
            e.printStackTrace()
        }
    }

    /**
     * Sets light or dark status bar icons from the active theme mode, makes the
     * status bar transparent and draws the layout behind it.
     */
    fun applyStatusBarStyle() {
        // Both branches OR the flags into the existing bits. The light branch also sets the light
        // status bar flag, so the status bar icons are drawn dark on light themes.
        if (ThemeManager.currentTheme === ThemeConfig.ThemeMode.DARK) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        window.statusBarColor = Color.TRANSPARENT
        // With decor fitting turned off the layout draws under the system bars, and CallbackHolder
        // on rootMain then handles the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val handleMarginInsets = Ref.IntRef()
        val root = requireViewById<ConstraintLayout>(R.id.rootMain)
        ViewCompat.setOnApplyWindowInsetsListener(root, CallbackHolder(handleMarginInsets))
    }

    /**
     * The bar is shown only with two or more entries; zero or one entry hides it.
     */
    fun updateBottomBarVisibility() {
        if (bottomMenuItems.size > 1) {
            bottomBar.setBottomBarVisibility(View.VISIBLE)
        } else {
            bottomBar.setBottomBarVisibility(View.GONE)
        }
    }

    /**
     * Only logs the click.
     */
    override fun onViewClick(v: View) {
        try {
            AppLog.log("CustomApp", "On Double Click")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBottomBarMessage(msg: String) {
        AppLog.log("Bottom", msg)
    }

    /**
     * v.id is the pager position of the tapped entry. Switching pages reloads a chat page and
     * hides the floating icon. Tapping the selected entry again selects it, calls reselect,
     * reloads a web page at its current URL, reloads chat and otherwise shows the floating icon.
     */
    override fun onBottomBarClick(v: View) {
        try {
            setBottomBarsVisibility(View.VISIBLE)
            if (selectedPosition != v.id) {
                selectPage(v.id)
                currentFragment = viewFragment?.fragmentAt(v.id)
                if (currentFragment is ChatWebViewFragment) {
                    val chatFragment = currentFragment as ChatWebViewFragment
                    chatFragment.reloadChat()
                    setBottomBarsVisibility(View.GONE)
                }
            } else {
                selectPage(v.id)
                viewFragment?.reselect(v.id)
                currentFragment = viewFragment?.fragmentAt(v.id)
                // Reselecting a web page reloads whatever URL it is showing, not its original
                // web_view_url.
                if (currentFragment is CustomWebFragment) {
                    val customFragment = currentFragment as CustomWebFragment
                    val currentUrl = customFragment.webViewCus.currentUrl
                    if (currentUrl != null) {
                        customFragment.webViewCus.loadUrl(currentUrl)
                    }
                }
                if (currentFragment is ChatWebViewFragment) {
                    val chatFragment = currentFragment as ChatWebViewFragment
                    chatFragment.reloadChat()
                    setBottomBarsVisibility(View.GONE)
                } else {
                    setBottomBarsVisibility(View.VISIBLE)
                }
            }
            // Updated even when the tap only reselected the page.
            selectedPosition = v.id
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.log("Base Library", "---------- Configuration change")

        // Portrait and landscape both reapply the status bar style, because the inset listener and
        // flags are set on the window again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyStatusBarStyle()
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyStatusBarStyle()
        }
        val sp = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val mTheme: String = sp.getString("appTheme", "0").toString()

        // Follows the system night mode only when the stored appTheme is "Default". When the
        // system mode and the current theme disagree, for example night mode on while the theme is
        // LIGHT, it applies DEFAULT and starts EmptyActivity. Any night value other than NO,
        // including undefined, counts as night here.
        if (mTheme == "Default") {
            if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
                AppLog.log("Base Library", "---- Dark------ Configuration change - " + ThemeManager.currentTheme)
                if (ThemeManager.currentTheme === ThemeConfig.ThemeMode.LIGHT) {
                    ThemeManager.applyThemeMode(ThemeConfig.ThemeMode.DEFAULT, this)
                    val i = Intent(this, EmptyActivity::class.java)
                    startActivity(i)
                }
            } else {
                AppLog.log("Base Library", "---- Light------ Configuration change  - " + ThemeManager.currentTheme)
                if (ThemeManager.currentTheme === ThemeConfig.ThemeMode.DARK) {
                    ThemeManager.applyThemeMode(ThemeConfig.ThemeMode.DEFAULT, this)
                    val i = Intent(this, EmptyActivity::class.java)
                    startActivity(i)
                }
            }
        }
    }

    /**
     * Sets up the language, layout and views, loads settings and builds the bottom menu, then sets
     * up the floating chat icon, requests permissions and starts Intercom chat when enabled. Later
     * steps depend on settingsResponse, which only setupBottomMenu fills in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sp = getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val lang: String = sp.getString("langLocal", "0").toString()
        // The stored language is applied before setContentView so the layout inflates with that
        // locale.
        applyLanguage(lang)

        setContentView(R.layout.activity_home)
        BottomSheetDialog(this)
        allApps = requireViewById(R.id.img_all_apps)
        floatingChatView  = findViewById(R.id.img_chat_float)
        floatingChatLayout = findViewById(R.id.rel_chat_float)
        // The all-apps button starts hidden; its listener is attached anyway.
        allApps.visibility = View.GONE
        allApps.setOnClickListener(AllAppsClickListener(this, 0))
        bottomBar = requireViewById(R.id.bottomNav)
        viewFragment = findViewById(R.id.home_container)
        // Creates and stores the shared repository instance on first use, so later callers get the
        // same object.
        val repository = CategoryRepository.instance ?: CategoryRepository().also {
            CategoryRepository.instance = it
        }
        val response = repository.loadSettings(this)

        // Light, bold and regular bases end with a slash so icon names can be appended directly.
        // The flaticon base is built from user_id and app_id instead.
        response?.aws_directory?.icons?.let { icons ->
            if (icons.light != null)
                AppState.lightIconUrl = "${response!!.aws_url}/${icons.light}/"
            if (icons.bold != null)
                AppState.boldIconUrl = "${response!!.aws_url}/${icons.bold}/"
            if (icons.regular != null)
                AppState.regularIconUrl = "${response!!.aws_url}/${icons.regular}/"
            if (icons.flaticon != null)
                AppState.flaticonIconUrl = "${response!!.aws_url}/${response.user_id}/${response.app_id}/${icons.flaticon}"
        }

        // Missing post settings mean 0 for both the publish date and author flags.
        repository.publishDateListing = response?.post_settings?.showPublishDateListing ?: 0


        repository.authorListing = response?.post_settings?.showAuthor ?: 0

        // An explicit enable_bottom_menu builds the menu only when it is 1 and there are items;
        // otherwise the empty fallback is used. When the flag is absent, setupBottomMenu decides,
        // and it falls back itself if bottom_menu is null.
        if (response?.appearance?.bottom_menu?.enable_bottom_menu != null) {
            if (response.appearance!!.bottom_menu!!.enable_bottom_menu == 1 &&
                response.appearance!!.bottom_menu!!.bottom_menu_items!!.isNotEmpty()
            ) {
                setupBottomMenu(response)
            } else {
                showHomeFallback()
            }
        } else {
            setupBottomMenu(response!!)
        }

        // The chat block runs only when a chatSetting exists. status becomes 1 if the support
        // modules' status is 1 and any module has module_status 1.
        if (response!!.billing?.subscription_add_ons?.customer_support_modules?.chatSetting != null) {

            val settingsData = repository.loadSettings(this)
            var status = 0

            if (settingsData?.billing?.subscription_add_ons != null) {
                val customerSupportModules = settingsData.billing!!.subscription_add_ons!!.customer_support_modules
                val check = customerSupportModules!!.status
                if (check != null && check == 1 && customerSupportModules.data != null &&
                    customerSupportModules.data!!.size > 0
                ) {
                    for (i in customerSupportModules.data!!.indices) {
                        if (customerSupportModules.data!![i].module_status != null &&
                            customerSupportModules.data!![i].module_status == 1
                        ) {
                            status = 1
                        }
                    }
                }
            }
            if (status != 0) {
                if (response.billing!!.subscription_add_ons!!
                        .customer_support_modules!!.chatSetting!!.showFloatingChatIcon != null &&
                    response.billing!!.subscription_add_ons!!
                        .customer_support_modules!!.chatSetting!!.showFloatingChatIcon == 1
                ) {
                    try {
                        val chatSetting = response.billing!!.subscription_add_ons!!
                            .customer_support_modules!!.chatSetting!!

                        floatingChatConfig = FloatingChatConfig()
                        floatingChatConfig.icon = repository.resolveIcon(chatSetting.floatingChatIconName)
                        floatingChatConfig.background =
                            ThemeManager.createBrush(chatSetting.floatingChatIconBgColorObject?.app_data)
                        val chatColorSpec = ThemeManager.createBrush(chatSetting.floatingChatIconColorObject?.app_data)
                        // The icon colour is taken from the first stop of the brush and is left at
                        // its default when there are no stops.
                        if (!chatColorSpec.colorStops.isNullOrEmpty()) {
                            floatingChatConfig.iconColor = chatColorSpec.colorStops!![0]
                        }
                        floatingChatConfig.isBlackIcon = chatSetting.floatingChatIconType != null &&
                            chatSetting.floatingChatIconType == "black"
                        // Setting the icon visible goes through setBottomBarsVisibility, which
                        // reads this.settingsResponse. After the fallback path that field is null,
                        // so the icon keeps its layout visibility.
                        setBottomBarsVisibility(View.VISIBLE)
                        floatingChatView?.applyConfig(floatingChatConfig)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The click listener is attached whenever a module is active, even when
                // showFloatingChatIcon is not 1.
                floatingChatView?.setOnClickListener(FloatingChatClickListener(this, 0))
            }
        }

        val permissionList = ArrayList<String>()

        var isEnableCamera = false
        // These flags read the settingsResponse field, not the local response, so after the
        // fallback path they are all false.
        if (settingsResponse?.androidPermissions?.isEnableCameraPermission == 1) isEnableCamera = true

        var isEnableMicrophone = false
        if (settingsResponse?.androidPermissions?.isEnableMicrophonePermission == 1) isEnableMicrophone = true

        var isEnableGetContactPermission = false
        if (settingsResponse?.androidPermissions?.isEnableContactsPermission == 1) isEnableGetContactPermission = true

        var isEnableFLocation = false
        if (settingsResponse?.androidPermissions?.isEnableForgroundLocationPermission == 1) isEnableFLocation = true

        var isEnableBLocation = false
        if (settingsResponse?.androidPermissions?.isEnableBackgroundLocationPermission == 1) isEnableBLocation = true

        var isEnableGalleryPermission = false
        if (settingsResponse?.androidPermissions?.isEnablePhotoPermission == 1) isEnableGalleryPermission = true

        var isEnableVideoPermission = false
        if (settingsResponse?.androidPermissions?.isEnableVideoPermission == 1) isEnableVideoPermission = true

        // POST_NOTIFICATIONS on API 33+
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            Build.VERSION.SDK_INT >= 33
        ) {
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // CAMERA + storage
        if (isEnableCamera &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.CAMERA)
            // Blocks can add the same permission name more than once. On older APIs, camera plus
            // gallery adds the storage permissions twice, and foreground plus background location
            // adds both location permissions twice.
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT >= 33) permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
        }

        // Gallery (READ_MEDIA_IMAGES)
        if (isEnableGalleryPermission &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= 33) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // Video (READ_MEDIA_VIDEO)
        if (isEnableVideoPermission &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= 33) {
                permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // Audio (RECORD_AUDIO)
        if (isEnableMicrophone &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.RECORD_AUDIO)
            if (Build.VERSION.SDK_INT >= 33) permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
        }

        // Contacts
        if (isEnableGetContactPermission &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.READ_CONTACTS)
        }

        // Foreground Location
        if (isEnableFLocation &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Background Location
        if (isEnableBLocation &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Below API 29 only the foreground location permissions are requested for background
            // location.
            if (Build.VERSION.SDK_INT >= 29) {
                permissionList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Request all accumulated permissions at once
        if (permissionList.isNotEmpty()) {
            val permissions = permissionList.toTypedArray()
            if (ContextCompat.checkSelfPermission(this, "") != PackageManager.PERMISSION_GRANTED && permissions.isNotEmpty()) {
                // onRequestPermissionsResult has no branch for this request code, so results only
                // reach the super call and the log line.
                ActivityCompat.requestPermissions(this, permissions, 100)
            }
        }

        try {
            if (settingsResponse?.billing != null &&
                settingsResponse?.billing?.subscription_add_ons != null
            ) {
                // Looks for the first active module with show_chat_on_all_screen set to 1 and
                // module "intercom". Its key and app id become empty strings when missing, and the
                // loop stops at that module. A match starts an AMSChatViewImpl configured with the
                // stored user details.
                val customerSupportModules = settingsResponse?.billing?.subscription_add_ons?.customer_support_modules
                val check = settingsResponse?.billing?.subscription_add_ons?.customer_support_modules?.status == 1

                var finalIntercomKey: String? = null
                var finalIntercomAppId: String? = null
                var finalSupportModule = false

                if (check && customerSupportModules?.data != null && customerSupportModules.data!!.size > 0) {
                    for (i in customerSupportModules.data!!.indices) {
                        if (customerSupportModules.data!![i].module_status != null &&
                            customerSupportModules.data!![i].module_status == 1
                        ) {
                            if (customerSupportModules.data!![i].module_data?.show_chat_on_all_screen == 1) {
                                if (customerSupportModules.data!![i].module != null &&
                                    customerSupportModules.data!![i].module!!.isNotEmpty()
                                ) {
                                    if (customerSupportModules.data!![i].module_data != null &&
                                        customerSupportModules.data!![i].module == "intercom"
                                    ) {
                                        finalIntercomKey  = customerSupportModules.data!![i].module_data?.android_api_key ?: ""
                                        finalIntercomAppId = customerSupportModules.data!![i].module_data?.android_app_id ?: ""
                                        finalSupportModule = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                if (finalSupportModule) {
                    val mView = AMSChatViewImpl(this)
                    if (finalIntercomAppId != null && finalIntercomKey != null) {
                        // The chat type is written to ChatConfigState and also passed into the
                        // config, so both hold the same value.
                        ChatConfigState.chatType = 6
                        val config = ChatConfig(
                            6,
                            ChatConfigState.userId,
                            ChatConfigState.userName,
                            ChatConfigState.userEmail,
                            ChatConfigState.userPhone,
                            finalIntercomAppId,
                            finalIntercomKey
                        )
                        mView.setChatConfig(config)
                        mView.initChat(this, this)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        AppLog.log("CustomApp", "on Request Permission Activity")

        when (requestCode) {

            // Results with this code reach the page only if the current fragment is a
            // CustomWebFragment. If the user has switched to another page since the request, the
            // result is dropped.
            54 -> {
                AppLog.log("CustomApp", "on Request Permission Geolocation Activity")
                try {
                    val fragment = currentFragment
                    if (fragment is CustomWebFragment) {
                        fragment.handleGeolocationPermissionResult(requestCode, permissions, grantResults)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            111 -> {
                AppLog.log("CustomApp", "on Request Permission Activity")
                if (grantResults.isNotEmpty()) {
                    val result = grantResults[0]
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The style is reapplied on every resume, which also re-registers the inset listener on
        // rootMain.
        applyStatusBarStyle()
    }

    /**
     * position indexes moreFragments. An index outside the list is ignored.
     */
    override fun onItemSelected(item: BottomMenuItemConfig, position: Int) {
        if (moreFragments.size > position) {
            showFragment(moreFragments[position])
        }
    }
}
