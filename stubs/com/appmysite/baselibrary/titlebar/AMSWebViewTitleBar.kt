// Stands for the maker's view library: the title bar of its web view, written from its callers. A back
// button and the page's title; back calls the listener.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class AMSWebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface Listener {
        fun onBack()
    }

    var listener: Listener? = null
    val backButton = TextView(context).apply { text = "Back"; contentDescription = "Back" }
    val title = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        title.setPadding(pad, 0, pad, 0)
        addView(backButton)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        backButton.setOnClickListener { listener?.onBack() }
    }
}
