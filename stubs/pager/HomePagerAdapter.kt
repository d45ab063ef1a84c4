// Stands for the maker's view library: the page adapter of its AMSViewFragment, written from its callers.
// Each bottom-menu page has its own fragment; fragments opened on a page stack above it until back.
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.jalvovan.android.R

class HomePagerAdapter(val fragmentManager: FragmentManager) {
    /** The page fragments, by position. */
    val fragments = ArrayList<Fragment?>()
    /** The fragment shown last, hidden when another page is shown. */
    var lastFragment: Fragment? = null
    private val opened = HashMap<Int, ArrayList<Fragment>>()

    fun addFragment(fragment: Fragment, position: Int) {
        while (fragments.size <= position) fragments.add(null)
        fragments[position] = fragment
    }

    /** The fragment on top of page [position]. */
    fun top(position: Int): Fragment? = opened[position]?.lastOrNull() ?: fragments.getOrNull(position)

    /** Opens [fragment] over page [position]. */
    fun open(fragment: Fragment, position: Int, enter: Int) {
        val ft = fragmentManager.beginTransaction().setCustomAnimations(enter, 0)
        top(position)?.let { if (it.isAdded) ft.hide(it) }
        ft.add(R.id.ams_home_container, fragment).commitAllowingStateLoss()
        opened.getOrPut(position) { ArrayList() }.add(fragment)
        lastFragment = fragment
    }

    /** Back from [fragment] on page [position] to the one beneath it; a page's own fragment has none. */
    fun replaceFragment(fragment: Fragment, position: Int) {
        check(opened[position]?.remove(fragment) == true) { "Nothing to go back to on page $position" }
        val beneath = top(position)!!
        fragmentManager.beginTransaction().remove(fragment).show(beneath).commitAllowingStateLoss()
        lastFragment = beneath
    }

    /** Closes every fragment opened over page [position]; shows the page's own fragment if [show]. */
    fun closeOpened(position: Int, show: Boolean) {
        val list = opened.remove(position) ?: return
        val ft = fragmentManager.beginTransaction()
        list.forEach { ft.remove(it) }
        val page = fragments.getOrNull(position)
        if (show && page != null) {
            ft.show(page)
            lastFragment = page
        }
        ft.commitAllowingStateLoss()
    }
}
