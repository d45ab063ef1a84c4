/*
 * Full-screen image viewer. The intent supplies a list of image strings and a start position; the
 * images are paged in a ViewPager2 through ImageAdapter. A row of dots, one per image, marks the
 * selected page, and pinch gestures scale the whole pager. viewPosition is shared between the page
 * callback, which updates it, and onResume, which moves the pager back to it. Theme mode picks the
 * colours, the dot tint and the close icon.
 */
package app.jalvovan.android.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import app.jalvovan.android.R
import app.jalvovan.android.base.BaseActivity
import app.jalvovan.android.network.response.Categories
import app.theme.AppColors
import app.theme.ThemeConfig
import app.theme.ThemeManager
import logging.AppLog
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import listeners.CloseClickListener
import listeners.DotClickListener
import adapters.ImageAdapter
import callbacks.ImageViewerCallback
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

class GalleryActivity : BaseActivity(), ImageViewerCallback {
    companion object {
        @JvmField
        val DEFAULT_POSITION = 0
    }

    lateinit var viewPagerImage: ViewPager2
    lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * The scale builds up across pinch gestures and is kept between 0.1 and 10.
     */
    var scaleFactor: Float = 1.0f
    /**
     * -1 means no position was given, so onResume leaves the pager's current page alone.
     */
    var viewPosition = -1
    /**
     * Stays empty when the intent has no imageList, which leaves no pages and no dots.
     */
    var imageList: ArrayList<String> = ArrayList()
    lateinit var closeImageView: ImageView
    var rootView: RelativeLayout? = null
    /**
     * Dot i belongs to page i, and the list holds one dot per image.
     */
    var dotViews: ArrayList<ImageView> = ArrayList()
    var themeColor: androidx.compose.ui.graphics.Color =
        if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) AppColors.white else AppColors.gray176
    var dotsContainer: LinearLayout? = null
    var smallTileView: ComposeView? = null
    lateinit var amsTitleBar: AMSTitleBar
    /** The page-change callback that onCreate registers, unregistered in onDestroy. */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    fun getViewPager(): ViewPager2 {
        return viewPagerImage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeColor =
            if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) {
                AppColors.white
            } else {
                AppColors.gray176
            }

        // The theme manager's RTL flag selects right-to-left layout; otherwise left-to-right.
        if (ThemeManager.isRtl) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }


        setContentView(R.layout.activity_gallery)
        val extras = intent.extras
        try {
            // Defaults to -1 when the extra is missing.
            viewPosition = intent.getIntExtra("viewPosition",-1)
            if (extras != null && extras.containsKey("imageList")) {
                // The !! throws if the key is present but its value is null. The catch prints this
                // and the list stays empty.
                imageList = extras.getStringArrayList("imageList")!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        amsTitleBar = findViewById(R.id.amstitlebar)!!
        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        viewPagerImage = findViewById(R.id.imageViewPager)!!

        rootView = findViewById(R.id.root_view)
        val adapter: ImageAdapter =
            ImageAdapter(
                imageList,
                this,
                this,
                CategoryClickHandler
            )

        getViewPager().setAdapter(adapter)

        closeImageView = findViewById(R.id.imageCross)!!

        closeImageView.setOnClickListener(CloseClickListener(this, 0))

        rootView?.setBackgroundColor(
            (if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK)
                AppColors.black else AppColors.white).toArgb()
        )
        // The close icon follows the theme mode saved by ThemeManager. The backgrounds use
        // AppColors.themeMode.
        val savedThemeMode = ThemeManager.loadThemeMode(this)
        if (savedThemeMode == ThemeConfig.ThemeMode.DARK) {
            closeImageView.setImageResource(R.drawable.cross_light_dark)
        } else {
            closeImageView.setImageResource(R.drawable.cross_light)
        }

        dotsContainer =findViewById(R.id.pager_dots)
        smallTileView = findViewById(R.id.cv_small_tile)

            // Resets every dot to unselected and then marks the chosen one. With 3 images and
            // position 2, dots 0 and 1 show unselected and dot 2 shows selected. dotViews must
            // hold one view per image by the time a page is selected; onCreate fills it below.
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {

                    viewPosition = position

                    for (i in 0 until imageList.size) {
                        dotViews[i]!!.setImageResource(R.drawable.page_indicator_unselected)
                        dotViews[i]!!.setColorFilter(themeColor.toArgb())
                    }
                    dotViews[position]!!.setImageResource(R.drawable.page_indicator_selected)
                    dotViews[position]!!.setColorFilter(themeColor.toArgb())
                }
            }
            getViewPager().registerOnPageChangeCallback(pageChangeCallback!!)

        AppLog.log("ValueOfPosition", viewPosition.toString())
        dotsContainer!!.setVisibility(View.VISIBLE)
        smallTileView!!.setVisibility(View.GONE)

        // Replaces the list with a fresh one sized to the images before the dots are created.
        dotViews = ArrayList(imageList.size)
        for (index in imageList.indices) {
            dotViews.add(index, ImageView(this))
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The margins are in pixels, 7 on each side of every dot.
            params.setMargins(7, 0, 7, 0)
            dotViews[index]!!.setLayoutParams(params)
            dotViews[index]!!.setImageResource(R.drawable.page_indicator_unselected)
            dotViews[index]!!.setColorFilter(themeColor.toArgb())
            dotViews[index]!!.setOnClickListener(DotClickListener(this,index))
            dotsContainer!!.addView(dotViews[index])
            dotsContainer!!.bringToFront()
        }
        amsTitleBar.setTitleVisibility(View.GONE)

    }

    /**
     * Passed to the adapter as the category click action, and only logs the click.
     */
    object CategoryClickHandler : Function1<Categories, Unit> {
        override fun invoke(category: Categories) {
            AppLog.log("Clicked","true")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The let skips unregistering when no callback was registered.
        pageChangeCallback?.let { getViewPager().unregisterOnPageChangeCallback(it) }

    }

    class PageChangeCallback : ViewPager2.OnPageChangeCallback()

    override fun onResume() {
        super.onResume()
        /**
         * Runs on every resume, so returning to the screen shows the last selected page again.
         */
        if (viewPosition != -1) {
            getViewPager().setCurrentItem(viewPosition)
        }
        /**
         * Together with the transparent status bar and setDecorFitsSystemWindows(false), this lets
         * the content draw behind the system bars.
         */
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window,false)
        // Keeps the latest insets dispatched to the root view
        var lastInsets: Any? = null
        val layout = findViewById<RelativeLayout>(R.id.root_view)!!
        /**
         * Returns the insets unchanged, so the views inside still receive them.
         */
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
            lastInsets = insets
            insets
        }
    }

    /**
     * Only touches not used by child views reach here. They all feed the scale detector, and the
     * event is always reported as handled.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(motionEvent)
        return true
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {

            // Multiplies by the gesture's step factor and then clamps. For example, 1.0 × 1.5
            // gives 1.5; repeated steps that would reach 12 stop at 10; and 1.0 × 0.05 becomes
            // 0.1.
            scaleFactor *= scaleGestureDetector.scaleFactor
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f))
            getViewPager().setScaleX(scaleFactor)
            getViewPager().setScaleY(scaleFactor)

            return true
        }
    }
}
