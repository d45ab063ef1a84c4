// Stands for the maker's view library: its store picker (a map of the connected stores with a list sheet),
// written from its callers. It draws nothing of its own: it holds the state the project's app/map/merge
// classes read, makes the marker bitmaps they ask for, and hosts their content in a ComposeView.
package com.appmysite.baselibrary.mergeapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import app.map.event.CameraUpdateEvent
import app.map.merge.MapSelection
import app.map.merge.MergeAppHost
import app.map.merge.MergeAppListener

class AMSMergeComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), MergeAppHost {
    val composeView = ComposeView(context)
    /** The stores on the map, and which one is picked. */
    var mapSelection = MapSelection()
    /** Set when picking a store merges it into the app (the marker tap reports it). */
    var mergeFlag = false
    /** The header's background. */
    var p: Color = Color.White
    /** Whether the list sheet is expanded. */
    var q = false
    /** Told of the store picked. */
    var mergeAppListener: MergeAppListener? = null
        private set
    /** The connected stores offered. */
    var stores: List<CameraUpdateEvent> = emptyList()
        private set

    init {
        addView(composeView)
    }

    override fun setMergeAppListener(listener: MergeAppListener?) {
        mergeAppListener = listener
    }

    fun setMergeAppData(stores: List<CameraUpdateEvent>, selection: MapSelection) {
        this.stores = stores
        mapSelection = selection
    }

    /** [bitmap] in [color], keeping its shape. */
    fun tintBitmap(bitmap: Bitmap, color: Color): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN) }
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    /** [text] drawn in [color] on a bitmap just big enough for it, for a marker's label. */
    fun createTextBitmap(text: String, color: Color): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color.toArgb()
            textSize = 14 * resources.displayMetrics.scaledDensity
        }
        val width = paint.measureText(text).toInt().coerceAtLeast(1)
        val height = (paint.descent() - paint.ascent()).toInt().coerceAtLeast(1)
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawText(text, 0f, -paint.ascent(), paint)
        return out
    }
}
