/*
 * Lays out a horizontal row of at most five equal-width slots from the GridMenuConfig, tints the
 * selected one, and also serves as the data source and item listener of the bottom sheet that
 * lists every item past the slots. The setters only store values. initBottomBar reads menuConfig
 * when it runs, so the config must be set first, and calling it again rebuilds the row. Slot taps
 * arrive through DebouncedClickListener and sheet taps through onItemClick; both reach the
 * BottomBarListener only if one is set.
 */
package app.bottomsheet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.BackgroundSpec
import app.model.ColorStop
import com.bumptech.glide.Glide
import menu.BottomMenuItemConfig
import menu.GridMenuConfig
import model.BottomBarConfig
import model.MoreItem

/**
 * Home's bottom menu: a slot per page, the fifth of more than five opening the "more" sheet
 * ([moreFragment]) that lists the rest. A slot's view id is its page position.
 */
class BottomBarController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), OnMoreClickListener, MoreDataSource, OnItemClickListener {

    /**
     * Stays null until setBottomBarEvent, and until then every tap is dropped by the safe calls.
     */
    private var listener: BottomBarListener? = null
    private var menuConfig: GridMenuConfig? = null
    private var moreConfig: BottomBarConfig? = null
    private var selected = -1

    /**
     * Built once with the controller, so the sheet reads its entries and bar config from this
     * object's getMoreList and getMoreBottomBar, and reports taps to onItemClick.
     */
    val moreFragment: Fragment = BottomSheetFragment().also {
        it.dataSource = this
        it.itemClickListener = this
    }

    fun setBottomBarEvent(listener: BottomBarListener) { this.listener = listener }
    fun setBottomMenuConfig(config: GridMenuConfig) { menuConfig = config }
    fun setMoreBottomMenuConfig(config: BottomBarConfig) { moreConfig = config }
    fun setBottomBarVisibility(visibility: Int) { this.visibility = visibility }

    fun setBottomBackgroundColor(background: BackgroundSpec?) {
        // Only the first colour stop counts; a null background, no stops or a colour string that
        // does not parse leaves the background unchanged.
        parse(background?.colorStops?.firstOrNull())?.let { setBackgroundColor(it) }
    }

    /**
     * Read from menuConfig on every access, so a later config change shows up in items, slots and
     * the sheet list.
     */
    private val items get() = menuConfig?.items ?: emptyList()
    /**
     * The smaller of the item count and five; with 7 items there are 5 slots and 2 items in the
     * sheet.
     */
    private val slots get() = if (items.size > 5) 5 else items.size

    /** Builds the slots from the menu config. */
    fun initBottomBar() {
        // Clears old slots so a repeated call rebuilds the row instead of appending to it.
        removeAllViews()
        orientation = HORIZONTAL
        val config = menuConfig ?: return
        for (i in 0 until slots) {
            val item = items[i]
            addView(LinearLayout(context).apply {
                // The slot's id is its index, which onPrimaryClick passes to select.
                id = i
                orientation = VERTICAL
                gravity = Gravity.CENTER
                setPadding(0, dp(8), 0, dp(8))
                // The icon needs only showIcon, while the label below needs both the config's
                // showText and the item's showLabels.
                if (config.showIcon) addView(ImageView(context).also { icon ->
                    icon.layoutParams = LayoutParams(dp(24), dp(24))
                    item.iconUrl?.let { url -> Glide.with(icon).load(url).into(icon) }
                })
                if (config.showText && item.showLabels) addView(TextView(context).apply {
                    text = item.title
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                })
                setOnClickListener(DebouncedClickListener(this@BottomBarController))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // The first item with isDefault 1 is chosen, or slot 0 when none is; a default at index 6
        // calls select(6), which matches no child, so no slot gets the selected colours.
        select(items.indexOfFirst { it.isDefault == 1 }.coerceAtLeast(0))
    }

    /**
     * Records the position even without a config, then gives the selected colours to the slot at
     * that position and the default colours to every other slot; colours that fail to parse leave
     * that view as it was.
     */
    private fun select(position: Int) {
        selected = position
        val config = menuConfig ?: return
        for (i in 0 until childCount) {
            val on = i == position
            (getChildAt(i) as LinearLayout).let { slot ->
                for (j in 0 until slot.childCount) when (val v = slot.getChildAt(j)) {
                    is TextView -> parse(if (on) config.selectedTextColor else config.defaultTextColor)?.let { v.setTextColor(it) }
                    is ImageView -> parse(if (on) config.selectedIconColor else config.defaultIconColor)?.let { v.setColorFilter(it) }
                }
            }
        }
    }

    override fun onPrimaryClick(v: android.view.View) {
        select(v.id)
        listener?.onBottomBarClick(v)
    }

    override fun onSecondaryClick(v: android.view.View) {
        listener?.onViewClick(v)
    }

    /**
     * Empty when there are five items or fewer.
     */
    override fun getMoreList(): List<MoreItem> = items.drop(slots).map { MoreItem(it.title, it.iconUrl) }

    override fun getMoreBottomBar(): BottomBarConfig? = moreConfig

    override fun onItemClick(item: MoreItem, position: Int) {
        // Sheet positions are offset by the slot count: with 7 items, sheet position 1 is
        // items[6]; the listener gets the sheet position, not the item index.
        listener?.onItemSelected(items[slots + position], position)
    }

    /**
     * Truncates toward zero: at density 2.75, 8 dp gives 22 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * Null for a missing stop or colour and for a string Color.parseColor rejects.
     */
    private fun parse(stop: ColorStop?): Int? = try {
        stop?.color?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
