// Stands for the maker's view library: the view that holds Home's pages, written from its callers. Its
// child R.id.ams_home_container (from the layout) holds the pages; it opens fragments over the current page.
package com.appmysite.baselibrary.viewFragment

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import pager.HomePagerAdapter

class AMSViewFragment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var pagerAdapter: HomePagerAdapter? = null
        private set

    /** The page shown; leaving a page closes what was opened over it. */
    var currentPosition = 0
        set(value) {
            if (value != field) pagerAdapter?.closeOpened(field, false)
            field = value
        }

    fun setViewAdapter(adapter: HomePagerAdapter) {
        pagerAdapter = adapter
    }

    /** Opens [fragment] over the current page, sliding it in left to right when [leftToRight]. */
    fun addFragment(fragment: Fragment, leftToRight: Boolean) {
        pagerAdapter?.open(fragment, currentPosition, if (leftToRight) android.R.anim.slide_in_left else android.R.anim.fade_in)
    }

    fun fragmentAt(position: Int): Fragment? = pagerAdapter?.top(position)

    /** Back to page [position]'s own fragment. */
    fun reselect(position: Int) {
        pagerAdapter?.closeOpened(position, true)
    }
}
