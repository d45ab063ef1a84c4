// Stands for the maker's view library: its title bar, written from its callers. A heading between a
// left button (back, menu or none) and a right button (search, profile or none); a tap calls the listener.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import titlebar.TitleBarListener

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    enum class ButtonType { BACK, MENU, NONE }
    enum class TitleBarEvent { SEARCH, PROFILE_ICON, NONE }

    var listener: TitleBarListener? = null
    private var leftButtonType = ButtonType.NONE
    private var rightEvent = TitleBarEvent.NONE
    val leftButton = TextView(context)
    val heading = TextView(context)
    val rightButton = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        heading.setPadding(pad, 0, pad, 0)
        heading.textSize = 18f
        addView(leftButton)
        addView(heading, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton)
        leftButton.setOnClickListener { listener?.onLeftButtonClick(leftButtonType) }
        rightButton.setOnClickListener { listener?.onRightButtonClick(rightEvent) }
        initTitleBar()
    }

    /** Back to the plain bar: no buttons, heading shown. */
    fun initTitleBar() {
        setLeftButton(ButtonType.NONE)
        setRightButton(TitleBarEvent.NONE)
        heading.visibility = VISIBLE
    }

    fun setTitleBarHeading(title: String) {
        heading.text = title
    }

    fun setTitleBarListener(titleBarListener: TitleBarListener) {
        listener = titleBarListener
    }

    fun setLeftButton(type: ButtonType) {
        leftButtonType = type
        show(leftButton, when (type) { ButtonType.BACK -> "Back"; ButtonType.MENU -> "Menu"; ButtonType.NONE -> null })
    }

    fun setRightButton(event: TitleBarEvent) {
        rightEvent = event
        show(rightButton, when (event) { TitleBarEvent.SEARCH -> "Search"; TitleBarEvent.PROFILE_ICON -> "Profile"; TitleBarEvent.NONE -> null })
    }

    fun setTitleVisibility(visibility: Int) {
        heading.visibility = visibility
    }

    private fun show(button: TextView, label: String?) {
        button.text = label
        button.contentDescription = label
        button.visibility = if (label == null) GONE else VISIBLE
    }
}
