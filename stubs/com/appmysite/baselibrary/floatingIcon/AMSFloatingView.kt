// Stands for the maker's view library: its floating chat button, written from its callers. A round
// icon over the screen; the activity sets what a tap does.
package com.appmysite.baselibrary.floatingIcon

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class AMSFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val icon = ImageView(context).apply { contentDescription = "Chat" }

    init {
        val size = (56 * resources.displayMetrics.density).toInt()
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFF1A73E8.toInt()) }
        addView(icon, LayoutParams(size, size))
    }
}
