package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.jalvovan.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu

/** The side menu as a page of Home's bottom menu (item type main_menu): the settings' primary and secondary items. */
class MainMenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSNewSliderMenu(inflater.context).apply {
            // This cast only succeeds while the fragment is hosted by HomeActivity; any other host
            // throws ClassCastException.
            val home = requireActivity() as HomeActivity
            val menu = home.settingsResponse?.appearance?.side_menu
            // A list is shown only when its status is 1, with primary items before secondary ones.
            // If both are off or there are no settings, the menu is empty.
            val items = listOfNotNull(menu?.primary_menu.takeIf { menu?.primary_menu_status == 1 },
                menu?.secondary_menu.takeIf { menu?.secondary_menu_status == 1 }).flatten()
            // A tap opens the item as the "More" sheet does.
            for (item in items) addItem(item.item_name) { home.createFragmentForItem(false, item)?.let { home.showFragment(it) } }
        }
}
