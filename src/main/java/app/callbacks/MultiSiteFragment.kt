/*
 * Shows the connected stores from cached settings in a merge view and lets the user switch to one
 * of them. onViewCreated sets up the title bar and background from the "fromBottom" and
 * "fromStart" arguments. It then converts each settings store into a ConnectedStore and builds a
 * MapSelection of markers, passing both to amsMergeApp. Selecting a store calls onMergeEvent
 * through the listener registered here. That method saves the chosen store's credentials and
 * restarts MainActivity. A back-press callback registered in onCreate decides whether the host
 * shows its pager and bottom bars again or pops this fragment.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.map.merge.MapSelection
import app.jalvovan.android.MainActivity
import app.jalvovan.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.mergeapp.AMSMergeComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import app.jalvovan.android.databinding.FragmentMultiSiteBinding
import splash.repository.SplashRepository
import config.AppConfig
import data.CategoryRepository
import core.ApiServiceFactory
import state.AppState
import app.theme.AppColors
import app.theme.ThemeConfig
import prefs.PreferenceHelper
import app.map.event.ConnectedStore
import app.map.merge.MergeAppListener
import titlebar.TitleBarListener
import java.util.ArrayList
import java.util.Locale

class MultiSiteFragment : BaseFragment<FragmentMultiSiteBinding>(), MergeAppListener, TitleBarListener {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMultiSiteBinding = FragmentMultiSiteBinding.inflate(inflater, container, false)
    override fun createRepository(): SplashRepository {
        return SplashRepository(ApiServiceFactory.create())
    }

    override fun initViewModel() {
    }

    /**
     * Assigned from the binding in onViewCreated, so any use before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var amsMergeApp: AMSMergeComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // Inside a HomeActivity, back restores this fragment as the pager fragment
                        // and shows the bottom bars hidden in onViewCreated. Any other host pops
                        // the fragment back stack.
                        when (val activity = requireActivity()) {
                            is HomeActivity -> {
                                activity.setPagerFragment(this@MultiSiteFragment)
                                activity.updateBottomBarVisibility()
                                activity.setBottomBarsVisibility(
                                  View.VISIBLE
                                )
                            }
                            else -> {
                                activity.supportFragmentManager.popBackStack()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amsMergeApp = binding.amsMergeApp
        binding.titleBar.setTitleBarHeading("Site")
        binding.titleBar.setTitleBarListener(this)

        // The bottom bars stay hidden while this screen is shown and are restored by the
        // back-press callback.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).setBottomBarsVisibility(View.GONE)
            (requireActivity() as HomeActivity).hideBottomBar()
        }
        try {
            arguments?.let {
                if (it.containsKey("fromBottom")) {
                    it.getBoolean("fromBottom").let {
                        if (it) {
                            // This cast assumes a HomeActivity host. Any other host throws here,
                            // and the empty catch leaves the left button unchanged.
                            if((requireActivity() as HomeActivity).hasSideMenu()){
                                binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.MENU)
                            }else{
                                binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.NONE)
                            }

                        } else {
                            // An explicit false for "fromBottom" gives a back button. A true value
                            // gives a menu button only when the HomeActivity has a side menu, and
                            // no left button otherwise.
                            binding.titleBar.setLeftButton(AMSTitleBar.ButtonType.BACK)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        try {
            arguments?.let {
                if (it.containsKey("fromStart")) {
                    it.getBoolean("fromStart").let {
                        if (it) {
                            // Both branches hide the heading and the title bar. They differ only
                            // in the dark-theme background: black when "fromStart" is true,
                            // darkSurface when false. Light theme uses white either way.
                            binding.heading.visibility = View.GONE
                            binding.heading.setTextColor(
                                AppColors.getContentColor().toArgb()
                            )
                            binding.mergeRel.setBackgroundColor(
                                (
                                    if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) {
                                        AppColors.black
                                    } else {
                                        AppColors.white
                                    }
                                ).toArgb()
                            )
                            binding.titleBar.visibility = View.GONE

                        } else {
                            binding.mergeRel.setBackgroundColor(
                                (
                                    if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) {
                                        AppColors.darkSurface
                                    } else {
                                        AppColors.white
                                    }
                                ).toArgb()
                            )
                            binding.heading.visibility = View.GONE
                            binding.titleBar.visibility = View.GONE

                        }
                    }
                }
            }
        } catch (e: Exception) {

        }


        amsMergeApp.setMergeAppListener(this)

        if (activity is MainActivity) {
            (requireActivity() as MainActivity).imagesGroup.isVisible = false
        }
        // Creates the shared CategoryRepository if none exists yet, so getSettings reads from that
        // single instance.
        CategoryRepository.instance = CategoryRepository.instance ?: CategoryRepository()
        val settingsResponse = (CategoryRepository.instance ?: CategoryRepository()).getSettings(requireContext())
        // Any null link in this chain, or an empty store list, skips the whole block below, and
        // setMergeAppData is never called.
        val connectedStores = settingsResponse?.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores
        val list = ArrayList<ConnectedStore>()
        if (!connectedStores.isNullOrEmpty()) {
            for (i in 0 until connectedStores.size) {
                val event = ConnectedStore()
                event.clientId=connectedStores[i].client_id
                event.clientSecret=connectedStores[i].secret
                event.countryIso=connectedStores[i].country_iso
                event.countryName=connectedStores[i].country_name
                event.appName=connectedStores[i].app_name
                event.isParent=connectedStores[i].is_parent
                event.showAppIcon=connectedStores[i].show_app_icon
                event.showAppName=connectedStores[i].show_app_name
                event.showCountryFlag=connectedStores[i].show_country_flag
                event.showCountryName=connectedStores[i].show_country_name
                event.showSiteUrl=connectedStores[i].show_site_url
                // app_id is converted with toString because ConnectedStore keeps appId as a
                // string, and later marker ids use the same conversion.
                event.appId=connectedStores[i].app_id.toString()
                event.selected=false

                // Only URLs starting with "http" are copied, without their scheme; any other
                // site_url leaves siteUrl unset on the event.
                if (connectedStores[i].site_url != null && connectedStores[i].site_url!!.isNotEmpty() && connectedStores[i].site_url!!.startsWith(
                        "http"
                    )
                ) {
                    event.siteUrl=connectedStores[i].site_url!!.replace("https://","").replace("http://","")
                }
                // The country flag takes priority over the app icon when both flags are 1. If
                // neither is 1, imageUrl stays unset.
                if (connectedStores[i].show_country_flag == 1) {
                    // Builds the flag base plus the lower-cased ISO code plus ".png", so
                    // country_iso "IN" ends in "in.png". A null part is concatenated as the text
                    // "null".
                    event.imageUrl=settingsResponse?.aws_directory?.countriesFlagUrl?.flag_url + connectedStores[i].country_iso?.lowercase(Locale.getDefault())+".png"
                } else if (connectedStores[i].show_app_icon== 1) {
                    // Builds aws_url + "/" + user_id + "/" + app_id + "/" + the icon display
                    // directory + the lower-cased icon file name.
                    event.imageUrl=(settingsResponse?.aws_url + '/').plus(connectedStores[i].user_id).plus('/')
                        .plus(connectedStores[i].app_id).plus('/')
                        .plus(settingsResponse?.aws_directory?.appIcon?.display)
                        .plus(connectedStores[i].app_icon_image?.lowercase(Locale.getDefault()))
                }

                list.add(event)
                //multi-site-start
                var mapSelection = MapSelection()
                if (connectedStores?.isNotEmpty() == true) {
                    for (store in connectedStores) {
                        if (store.is_parent == 1) {
                            if (!store.title.isNullOrEmpty()) {
                                mapSelection.placeholder = store.title ?: ""
                            }
                            mapSelection.selected = store.showLocations == 1
                            mapSelection.enabled = store.showDistance == 1
                            // "layout-1" maps to selectedIndex 1, and any other layout value,
                            // including null, maps to 0.
                            if (store.layout == "layout-1") {
                                mapSelection.selectedIndex = 1
                            } else {
                                mapSelection.selectedIndex = 0
                            }
                        }
                        // selected is only set when the parent store is reached in this loop.
                        // Stores that come before the parent in the list are checked against the
                        // default value of selected.
                        if (mapSelection.selected) {
                            if (store.mapCoordinates != null) {
                                if (store.mapCoordinates?.latitude != null && store.mapCoordinates?.longitude != null) {
                                    // If markers is null, the safe call adds nothing and no marker
                                    // appears.
                                    mapSelection.markers?.add(
                                        MapSelection.MapCoordinates(
                                            isParent = store.is_parent ?: -1,
                                            latitude = store.mapCoordinates?.latitude ?: 0.0,
                                            longitude = store.mapCoordinates?.longitude ?: 0.0,
                                            name = store.app_name ?: "",
                                            country = store.country_name ?: "",
                                            id = store.app_id.toString(),
                                            marker = if (store.locationMarkerImage.isNullOrEmpty()) "" else (settingsResponse?.aws_url + '/').plus(settingsResponse?.user_id).plus('/').plus(
                                                settingsResponse?.app_id
                                            ).plus('/').plus(
                                                settingsResponse?.aws_directory?.icons?.flaticon
                                            ).plus(
                                                store.locationMarkerImage
                                            ),
                                            markerColor = store.locationMarkerColorObject?.app_data?.colors?.getOrNull(
                                                0
                                            )?.hex ?: "#838383",
                                            selectedMarkerColor = store.selectedLocationMarkerColorObject?.app_data?.colors?.getOrNull(
                                                0
                                            )?.hex
                                                ?: "#FF4848",
                                            isBlackIcon = store.isBlackIcon ?: 0
                                                                       )
                                    )
                                }
                            }
                        }
                    }
                }
                // This call runs once per store, inside the outer loop, so the view receives a
                // growing copy of the list. The last call carries every store together with the
                // final MapSelection.
                amsMergeApp.setMergeAppData(list.toList(), mapSelection)
                //multi-site-end
            }
        }

    }


    fun onEmpty() {

    }

    fun onError() {

    }
    fun onTextChanged(textValue: String) {

    }
    override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) {
        // Delegates to the base class's handleLeftButton with this fragment, so the BACK, MENU or
        // NONE button chosen in onViewCreated is acted on there.
        handleLeftButton(buttonType, this)
    }

    override fun onRightButtonClick(titleBarEvent: AMSTitleBar.TitleBarEvent) {

    }
    override fun onMergeEvent(event: ConnectedStore) {
        try {
            // A null clientId or clientSecret throws at the non-null assertion, and the catch
            // prints the error. Preferences saved before that point stay written, and no activity
            // starts.
            PreferenceHelper.saveString(requireContext(), event.clientId!!, "client_id")
            PreferenceHelper.saveString(requireContext(), event.clientSecret!!, "client_secret")
            PreferenceHelper.saveString(requireContext(), "1", "multiSite")
            // The switched-to name prefers siteUrl, already stripped of its scheme. It falls back
            // to appName, then to an empty string.
            PreferenceHelper.saveString(requireContext(), if (event.siteUrl.isNullOrEmpty()) event.appName ?: "" else event.siteUrl ?: "", "MergeAppName")

            // Clears the stored masterToken as part of switching credentials.
            PreferenceHelper.remove(requireContext(), "masterToken")
            // Updates the in-memory credentials as well as the saved ones, so code reading
            // AppConfig sees the chosen store without reloading preferences.
            AppConfig.clientId = event.clientId!!
            AppConfig.clientSecret = event.clientSecret!!
            // Sets the switch flag before MainActivity starts, so the flag is already in place
            // when the new activity runs.
            AppState.isMultiSiteSwitched = true
            startActivity(Intent(requireContext(), MainActivity::class.java))


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
