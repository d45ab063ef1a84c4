package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu

/** The side menu as a page of Home's bottom menu (item type main_menu). */
class MainMenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AMSNewSliderMenu(inflater.context)
}
