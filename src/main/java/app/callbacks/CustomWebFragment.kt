/*
 * Hosts one AMSWebView that loads a URL passed in the fragment arguments, styled and restricted by
 * web view settings read from CategoryRepository. onViewCreated binds the view, registers this
 * fragment as the view's listener, builds a WebViewConfig from the settings, picks the left button
 * and loads the URL. Later callbacks all read webViewCus, so they depend on onViewCreated having
 * assigned it. Activity results feed the browser's pending file chooser callback, and permission
 * results feed its geolocation callback. Back presses, hide and show events, and the start/stop
 * scroll listener all work on the same browser instance.
 */
package app.callbacks

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import app.base.BaseFragment
import app.jalvovan.android.databinding.FragmentCustomWebBinding
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import app.jalvovan.android.network.response.settingsResponse.web_view_settings
import app.jalvovan.android.ui.activities.HomeActivity
import app.theme.ContentUtils
import app.theme.ThemeManager
import logging.AppLog
import data.CategoryRepository
import core.ApiServiceFactory
import config.WebViewConfig
import com.appmysite.baselibrary.titlebar.AMSTitleBar.ButtonType
import com.appmysite.baselibrary.webview.AMSWebView
import webview.ScrollObserver
import webview.WebViewHost
import splash.repository.SplashRepository

class CustomWebFragment : BaseFragment<FragmentCustomWebBinding>(), WebViewHost {
    /**
     * Filled in onViewCreated; while it is null the config keeps its defaults but the URL is still
     * loaded.
     */
    var settingsResponse: SettingsResponse? = null
     /**
      * Starts as BACK and becomes MENU or NONE only when the fragment is opened with fromBottom;
      * the back-press handler reads it to choose between returning to the pager fragment and
      * showing the exit dialog.
      */
     var leftButtonType = ButtonType.BACK
     /**
      * Assigned in onViewCreated; in Kotlin, reading it before that throws
      * UninitializedPropertyAccessException, which most callers here catch and print.
      */
     lateinit var webViewCus: AMSWebView
     /**
      * Both ad views are assigned only if the try block in onViewCreated reaches the lines that
      * fetch them from webViewCus.
      */
     lateinit var adTopView : LinearLayout
     lateinit var adBottomView : LinearLayout

    /**
     * The WebViewHost page callbacks are left empty, so page readiness, progress and errors cause
     * no work in this fragment.
     */
    override fun onPageReady() {

    }

    override fun onPageProgress() {

    }

    override fun onPageError() {

    }

    override fun initViewModel() {


    }

    /**
     * Each call builds a new API service and wraps it in a new SplashRepository.
     */
    override fun createRepository():SplashRepository {
        val apiService = ApiServiceFactory.create()
        return SplashRepository(apiService)
    }


    /**
     * Passes the outcome of a runtime location permission request to the geolocation callback that
     * the browser stored when the page asked for location. The same origin is passed back, and the
     * third argument is false in both branches.
     */
    fun handleGeolocationPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        AppLog.log("CustomApp","Fragment location callback")

        // With no browser, nothing is forwarded and any pending geolocation callback is left
        // unanswered.
        val webView = webViewCus.browser

        if (webView != null) {

            val message = "Geo Permission Called - $requestCode - ${permissions.size}"
            AppLog.log("Base Library", message)

            // Only the first grant result is checked, and an empty array (a cancelled request)
            // counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLog.log("Base Library", "Geo Permission granted")

                webView.geolocationCallback?.invoke(webView.geolocationOrigin, true, false)
            } else {
                AppLog.log("Base Library", "Geo Permission Denied")

                webView.geolocationCallback?.invoke(webView.geolocationOrigin, false, false)
            }
        }

    }

    /**
     * Opens a new instance of this fragment whose "url" argument is the value onViewCreated later
     * loads; because "fromBottom" is not set, it reads as false and the new page keeps the BACK
     * button.
     */
    override fun redirectFragment(url: String?) {
        AppLog.log("CustomApp","Redirect Fragment")
        val fragment = CustomWebFragment()
        val bundle = Bundle()
        bundle.putString("url", url)
        fragment.arguments = bundle
        addFragment(fragment)

    }

    override fun onBottomBarReady() {
        val activity = requireActivity() as HomeActivity

    }

    /**
     * The isAdded check keeps requireActivity from throwing after detach; a failed HomeActivity
     * cast is caught and only printed.
     */
    override fun updateBottomBar() {
        try {
            if (isAdded) {
                val parentActivity = requireActivity() as HomeActivity
                parentActivity.updateBottomBarVisibility()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideBottomBar() {
        try {
            if (isAdded) {
                val parentActivity = requireActivity() as HomeActivity
                parentActivity.hideBottomBar()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null button type is ignored.
     */
    override fun onLeftButton(buttonType: ButtonType?) {
        handleLeftButton(buttonType ?: return, this)
    }

    /**
     * Uses request code 32; onActivityResult does not check the code and treats every result as a
     * file chooser answer.
     */
    override fun launchIntent(intent: Intent?) {
        startActivityForResult(intent ?: return, 32)
    }

    override fun setPagerFragment() {
        val home = requireActivity() as HomeActivity
        home.setPagerFragment(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomWebBinding {
        return FragmentCustomWebBinding.inflate(inflater, container, false)
    }

    /**
     * Completes the browser's pending file chooser request. Worked cases: RESULT_OK with clipData
     * of 3 items gives 3 URIs; RESULT_OK with only a data string gives 1 URI; RESULT_OK with null
     * data gives the camera photo path; any other result code gives an empty array.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.log("CustomApp", "---------------Inside Activity Result")
        val webView = webViewCus.browser

        if (webView != null) {
            try {
                val message = "Inside Activity Results------------   ${resultCode}-----  ${requestCode}"
                AppLog.log("Base Library", message)
                var results: Array<Uri>? = null

                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // Null data on success is read as a camera capture saved at
                        // cameraPhotoPath.
                        if (data == null) {
                            results = arrayOf(Uri.parse("${webView.cameraPhotoPath}"))
                        } else {
                            val dataString = data.dataString
                            val clipData = data.clipData

                            AppLog.log(
                                "Base Library",
                                "--------Data String --- ${data.dataString}"
                            )
                            AppLog.log(
                                "Base Library",
                                "--------clipData String --- ${data.clipData}"
                            )

                            // clipData comes before dataString, so multi-select results are not
                            // cut down to one URI.
                            if (clipData != null) {
                                results = Array(clipData.itemCount) { i ->
                                    clipData.getItemAt(i).uri
                                }
                            } else if (dataString != null) {
                                results = arrayOf(Uri.parse(dataString))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // An empty array, not null, answers a cancelled or failed pick.
                if (results == null) {
                    webView.filePathCallback?.onReceiveValue(arrayOf())
                } else {
                    webView.filePathCallback?.onReceiveValue(results.toList().toTypedArray())
                }

                // Clearing the callback ensures each chooser request is answered only once.
                webView.filePathCallback = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * The callback is tied to this fragment's lifecycle, so the dispatcher enables it only while
     * the fragment is started and removes it when the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    try {
                        val webView = webViewCus.browser
                        if (webView != null && webView.canGoBack()) {

                            // Only Wi-Fi or cellular transport counts as connected; no active
                            // network, no capabilities, or any other transport counts as offline.
                            val connectivityManager =
                                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            var isConnected = false

                            val network = connectivityManager.activeNetwork
                            if (network != null) {
                                val capabilities = connectivityManager.getNetworkCapabilities(network)

                                if (capabilities != null) {
                                    isConnected =
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                }
                            }

                            // When offline, back never walks the browser history and falls through
                            // to the same choice used when there is no history.
                            if (isConnected) {
                                webViewCus.browser?.goBack()
                            } else {
                                // BACK returns to the pager fragment through HomeActivity; MENU or
                                // NONE shows the exit dialog.
                                if (leftButtonType == ButtonType.BACK) {
                                    val home = requireActivity() as HomeActivity
                                    home.setPagerFragment(this@CustomWebFragment)
                                }else {
                                    val home = requireActivity() as HomeActivity
                                    home.showExitDialog()
                                }
                            }
                        } else {
                            if (leftButtonType == ButtonType.BACK) {
                                val home = requireActivity() as HomeActivity
                                home.setPagerFragment(this@CustomWebFragment)
                            }else {
                                val home = requireActivity() as HomeActivity
                                home.showExitDialog()
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception, including an unassigned webViewCus or a non-HomeActivity
                        // host, is printed and the back press does nothing more.
                        e.printStackTrace()

                    }


                }
            })
    }


    /**
     * Pauses the browser when the fragment is hidden and resumes it when shown, each by a direct
     * call and then by the same method looked up on android.webkit.WebView through reflection;
     * reflection failures are only printed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        AppLog.log("Base Library", "OnHidden")
        if (hidden) {
            webViewCus.browser?.onPause()
            try {
                val webView = webViewCus.browser
                if (webView != null) {
                    val webViewClass = Class.forName("android.webkit.WebView")
                    val onPause = webViewClass.getMethod("onPause")
                    onPause.invoke(webView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            webViewCus.browser?.onResume()
            try {
                val webView = webViewCus.browser
                if (webView != null) {
                    val webViewClass = Class.forName("android.webkit.WebView")
                    val onResume = webViewClass.getMethod("onResume")
                    onResume.invoke(webView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs the URL on resume and throws if webViewCus was never assigned.
     */
    override fun onResume() {
        super.onResume()
        AppLog.log(
            "CustomApp",
            "Current Url ----- ${webViewCus.currentUrl}"
        )

    }

    /**
     * When scrolling is enabled, each start attaches a new ScrollObserver to the browser's view
     * tree; otherwise the view's scroll behaviour is turned off.
     */
    override fun onStart() {
        super.onStart()
        if (webViewCus.scrollListenerEnabled) {
            val webView = webViewCus.browser
            if (webView != null) {
                val observer = webView.viewTreeObserver
                if (observer != null) {
                    // The observer is stored on webViewCus so onStop can remove that same
                    // instance.
                    webViewCus.scrollChangedListener = ScrollObserver(webViewCus)
                    observer.addOnScrollChangedListener(webViewCus.scrollChangedListener)
                }
            }
        } else {
            webViewCus.disableScrollBehavior()
        }
    }

    /**
     * Removes the stored scroll listener through scrollView's tree observer; with no scrollView,
     * nothing is removed.
     */
    override fun onStop() {
        super.onStop()
        if (webViewCus.scrollView != null) {
            val observer = webViewCus.scrollView!!.viewTreeObserver
            observer?.removeOnScrollChangedListener(webViewCus.scrollChangedListener)
        }
    }


    /**
     * Order matters: the listener and the default BACK button are set before the settings are
     * read, the config is applied before loadUrl, and fromBottom can override the button only
     * after that.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            var bundle: Bundle? = null
            var configured = true
            AppLog.log("WebviewMain", "ActivityCreated")
            bundle = arguments
            webViewCus = binding.customWebview
            webViewCus.webViewListener = this
            webViewCus.setLeftButton(ButtonType.BACK)

            settingsResponse = CategoryRepository.getInstance().loadSettings(requireContext())
            adTopView = webViewCus.getTopAdView()
            adBottomView =  webViewCus.getBottomAdView()

            // Any field not set below keeps WebViewConfig's default, which is also all the config
            // holds when settings are null.
            val config = WebViewConfig()

            if (settingsResponse != null) {
                try {
                    val webViewSettings: web_view_settings? =
                        settingsResponse?.getWeb_view_settings()
                    // Each visibility flag sits in its own try, so one failing getter falls back
                    // to "0" (or "" for the hide-element selectors) without stopping the rest.
                    try {
                        config.setShowAppHeader(webViewSettings?.getShow_app_header_bool())
                    } catch (e: Exception) {
                        config.setShowAppHeader("0")
                    }

                    try {
                        config.setShowWebViewHeader(webViewSettings?.getShow_web_view_header_bool())
                    } catch (e: Exception) {
                        config.setShowWebViewHeader("0")
                    }
                    try {
                        config.setShowWebViewFooter(webViewSettings?.getShow_web_view_footer_bool())
                    } catch (_: Exception) {
                        config.setShowWebViewFooter("0")
                    }
                    try {
                        config.setShowWebViewSidebar(webViewSettings?.getShow_web_view_sidebar_bool())
                    } catch (_: Exception) {
                        config.setShowWebViewSidebar("0")
                    }
                    try {
                        config.setHideHTMLElementByClass(webViewSettings?.getHide_html_element_by_class())
                    } catch (_: Exception) {
                        config.setHideHTMLElementByClass("")
                    }
                    try {
                        config.setHideHTMLElementById(webViewSettings?.getHide_html_element_by_id())
                    } catch (e: Exception) {
                        config.setHideHTMLElementById("")
                    }
                    config.setShowDomain(webViewSettings?.getShow_domain())
                    config.setShowBackAndForthArrows(webViewSettings?.getShow_back_and_forth_arrows())
                    config.setShowOptionsShortcut(webViewSettings?.getShow_options_shortcut())
                    config.setEnablePinchToZoom(webViewSettings?.getEnable_pinch_to_zoom_bool())
                    config.setRememberCookies(webViewSettings?.getRemember_cookies_bool())
                    // These flags are true only for the exact value 1; a missing value gives
                    // false.
                    config.setShowLoader((webViewSettings?.getShow_loader() == 1))
                    config.setShowWebsiteTitle(webViewSettings?.getShow_website_title() == 1)
                    config.setShowCustomTitle(webViewSettings?.getShow_custom_title() == 1)
                    config.setCustomTitle(webViewSettings?.getCustom_title() ?: "")
                    // A missing duration becomes "2"; empty or "default" leaves the config
                    // default; "5" sets 5; a non-numeric value is caught and leaves the default.
                    val loaderDuration = webViewSettings?.getNative_loader_duration() ?: "2"
                    try {
                        if (loaderDuration.isNotEmpty() && loaderDuration != "default") {
                            config.setLoaderDuration(loaderDuration.toInt())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Only "center" maps to CENTER; every other value, including a missing one,
                    // maps to START.
                    val titleAlignment = webViewSettings?.getTitle_alignment() ?: "left"
                    config.setTitleAlignment(
                        if (titleAlignment == "center") ContentUtils.Alignment.CENTER
                        else ContentUtils.Alignment.START
                    )

                    // Pull-to-refresh is changed only when the setting is present, so its default
                    // holds otherwise.
                    val pullToRefresh = webViewSettings?.getPull_to_refresh()
                    if (pullToRefresh != null) {
                        config.setPullToRefresh(pullToRefresh == 1)
                    }
                    val androidPermissions = settingsResponse?.getAndroidPermissions()
                    if (androidPermissions != null) {
                        // A null camera or contacts value throws here; the outer catch then sets
                        // configured to false, so setConfig and loadUrl are both skipped.
                        config.setEnableCameraPermission(androidPermissions.isEnableCameraPermission()!! == 1)
                        config.setEnableContactsPermission(androidPermissions.isEnableContactsPermission()!! == 1)
                        config.setEnableMicrophonePermission(androidPermissions.isEnableMicrophonePermission() == 1)
                        config.setEnablePhotoPermission(androidPermissions.isEnablePhotoPermission() == 1)
                        config.setEnableVideoPermission(androidPermissions.isEnableVideoPermission() == 1)
                    }


                    // With the app header flag "1", the background is a brush built from the
                    // setting; otherwise it falls back to the theme's header primary color.
                    val bgColor = webViewSettings?.getBackground_color()?.getApp_data()
                    if (bgColor != null) {
                        config.setAppBackgroundColor(
                            if (webViewSettings?.getShow_app_header_bool() == "1") ThemeManager.createBrush(
                                bgColor
                            ) else ThemeManager.getHeaderPrimaryColor()
                        )
                    }
                    val borderColor = webViewSettings?.getBorder_color()?.getApp_data()
                    if (borderColor != null) {
                        config.setBorderColor(ThemeManager.createGradient(borderColor))
                    }
                    val iconColor = webViewSettings?.getIcon_color()?.getApp_data()
                    if (iconColor != null) {
                        config.setIconColor(ThemeManager.createGradient(iconColor))
                    }
                    val textColor = webViewSettings?.getText_color()?.getApp_data()
                    if (textColor != null) {
                        config.setTextColor(ThemeManager.createGradient(textColor))
                    }

                    // The code-version string is appended only when the flag is exactly 1.
                    if (webViewSettings?.getAppend_code_version() == 1)
                        config.setAppendCodeVersion("APICodeVersion/1.1.13")

                    config.setConfigured(true)
                } catch (e: Exception) {
                    configured = false
                    e.printStackTrace()
                }
            }

            // configured is false only when the settings block threw, and then no URL is loaded.
            if (configured) {
                try {
                    webViewCus.setConfig(config)

                    var url = bundle?.getString("url")
                    try {
                        // An absent "fromBottom" key reads as false; null arguments throw here,
                        // which is caught, and the button stays BACK.
                        val fromBottom = bundle?.getBoolean("fromBottom")!!
                        if (fromBottom) {

                            val homeActivity =
                                requireActivity() as HomeActivity
                            // Both MENU and NONE make the back handler show the exit dialog
                            // instead of returning to the pager.
                            if (homeActivity.hasSideMenu()) {
                                leftButtonType = ButtonType.MENU
                                webViewCus.setLeftButton(ButtonType.MENU)
                            } else {
                                leftButtonType = ButtonType.NONE
                                webViewCus.setLeftButton(ButtonType.NONE)
                            }
                        }

                    } catch (e: Exception) {

                        e.printStackTrace()
                    }

                    if (url != null && !URLUtil.isNetworkUrl(url)) {
                        url = "http://$url"
                    }

                    // A null URL throws here; the catch prints it and the page stays empty.
                    webViewCus.loadUrl(url!!)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A non-null implementation version other than "1" takes the first branch, which only
        // reads the ad fields; otherwise the monetization settings are reloaded.
        val implementationVersion = CategoryRepository.getInstance().cachedSettings?.getImplementationVersion()
        if (implementationVersion != null && implementationVersion != "1") {
            AppLog.log("CustomApp","Inside new ads")
            // Reading the ad views fails if they were never initialised above
            adTopView
            adBottomView
        }else {

            val settings = CategoryRepository.getInstance().loadSettings(requireContext())

            // A null toggle (missing settings) also passes this check, because only an explicit 0
            // turns web view ads off.
            if (settings?.getApp_monetization()?.getAndroid()?.getWebViewToggle() != 0) {

                // Continues only if the first web view ad has a non-empty unit id; its position is
                // then read with !!.
                if (!settings?.getApp_monetization()?.getAndroid()?.getWeb_view_ads()
                        ?.getOrNull(0)?.getAd_unit_id().isNullOrEmpty()
                ) {
                    val adUnitId = settings?.getApp_monetization()?.getAndroid()
                        ?.getWeb_view_ads()?.get(0)?.getAd_unit_id()!!
                    val adPosition =
                        settings?.getApp_monetization()?.getAndroid()
                            ?.getWeb_view_ads()?.get(0)?.getAd_position()!!

                    // These locals shadow the fields and are only fetched; the branch ends by
                    // logging the unit id and position.
                    val adTopView = webViewCus.getTopAdView()
                    val adBottomView = webViewCus.getBottomAdView()

                    AppLog.log(
                        "CustomApp",
                        "No Ad---- " + adUnitId + " ---- " + adPosition + " "
                    )
                }
            }
        }
    }


}
