package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.jalvovan.android.R

/**
 * Home's pages by bottom-menu slot. A page is shown in R.id.ams_home_container under its slot as tag;
 * screens opened over a page go on the fragment manager's back stack.
 */
class HomePagerAdapter(val fragmentManager: FragmentManager) {
    val fragments = ArrayList<Fragment?>()
    var lastFragment: Fragment? = null

    fun addFragment(fragment: Fragment, position: Int) {
        while (fragments.size <= position) fragments.add(null)
        fragments[position] = fragment
    }

    /** Takes [fragment] off the screen: back to the screen under it, or to the page of [position]. */
    fun replaceFragment(fragment: Fragment, position: Int) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return
        }
        val page = fragments.getOrNull(position) ?: return
        val transaction = fragmentManager.beginTransaction()
        if (fragment !== page && fragment.isAdded) transaction.remove(fragment)
        if (page.isAdded) transaction.show(page) else transaction.add(R.id.ams_home_container, page, position.toString())
        transaction.commitAllowingStateLoss()
        lastFragment = page
    }
}
