// Stands for the maker's view library: its floating chat button, written from its callers. A round
// icon over the screen, in the colours of its config; the activity sets what a tap does.
package com.appmysite.baselibrary.floatingIcon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.model.ColorStop
import com.bumptech.glide.Glide
import floating.FloatingChatConfig

class AMSFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val icon = ImageView(context).apply { contentDescription = "Chat" }
    private val circle = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFF1A73E8.toInt()) }

    init {
        val size = (56 * resources.displayMetrics.density).toInt()
        background = circle
        addView(icon, LayoutParams(size, size))
    }

    /** The icon (an image URL), its colour (black, or the config's colour) and the circle's colours. */
    fun applyConfig(config: FloatingChatConfig) {
        val stops = config.background?.colorStops.orEmpty().mapNotNull { argb(it) }
        when {
            stops.size > 1 -> circle.colors = stops.toIntArray()
            stops.size == 1 -> circle.setColor(stops[0])
        }
        val tint = if (config.isBlackIcon) Color.BLACK else config.iconColor?.let { argb(it) }
        if (tint != null) icon.setColorFilter(tint) else icon.clearColorFilter()
        config.icon?.takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(icon) }
    }

    private fun argb(stop: ColorStop): Int? {
        val rgb = try { Color.parseColor(stop.color ?: return null) } catch (e: IllegalArgumentException) { return null }
        return (rgb and 0xFFFFFF) or (((stop.alpha ?: 1f).coerceIn(0f, 1f) * 255).toInt() shl 24)
    }
}
