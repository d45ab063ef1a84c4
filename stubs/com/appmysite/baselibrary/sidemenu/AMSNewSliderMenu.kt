// Stands for the maker's view library: its slider (side) menu, written from its callers. A header whose
// tap asks the menu's controller to open or close the menu, and under it the items its caller adds, each tap
// running the caller's action.
package com.appmysite.baselibrary.sidemenu

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class AMSNewSliderMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface MenuController {
        fun toggle()
    }

    var menuController: MenuController? = null
    val header = TextView(context).apply { text = "Menu"; contentDescription = "Menu" }

    init {
        orientation = VERTICAL
        addView(header)
        header.setOnClickListener { menuController?.toggle() }
    }

    fun addItem(name: String, onClick: () -> Unit) {
        addView(TextView(context).apply { text = name; setOnClickListener { onClick() } })
    }
}
