// Stands for the maker's view library: its appearance screen, written from its callers. A title bar over
// a ComposeView whose content the fragment sets; it holds the colours that content reads.
package com.appmysite.baselibrary.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar

class AMSAppearanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val amsTitleBar = AMSTitleBar(context)
    val amsComposeView = ComposeView(context)
    var backgroundColor = Color.White
    var borderColor = Color.LightGray
    var textColor = Color.Black
    var surfaceColor = Color.White

    init {
        orientation = VERTICAL
        addView(amsTitleBar)
        addView(amsComposeView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }
}
