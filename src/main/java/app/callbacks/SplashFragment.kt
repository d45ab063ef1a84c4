/*
 * Drives app startup from a splash screen. It subscribes to a push topic, reads the saved master
 * token, and starts one of three view-model requests, whose results reach MasterTokenObserver,
 * InitApiObserver and SettingsObserver. checkForcedUpdate decides whether a Play immediate update
 * must run first. decideNextScreen then plays any active app-open ads in turn before replacing the
 * container with LaunchFragment. An update flow that returns any result other than OK closes the
 * activity.
 */
package app.callbacks

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ads.AdActionRunner
import app.base.BaseFragment
import app.jalvovan.android.R
import app.jalvovan.android.network.response.settingsResponse.AdsData
import app.jalvovan.android.network.response.settingsResponse.AppMonetizationData
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import config.AppConfig
import data.CategoryRepository
import core.ApiServiceFactory
import app.jalvovan.android.databinding.FragmentSplashBinding
import logging.AppLog
import splash.repository.SplashRepository
import state.AppState
import splash.SplashViewModel

class SplashFragment : BaseFragment<ViewBinding>() {
    /**
     * This value is fixed at true, so both the onResume update check and checkForcedUpdate always
     * take their update branches.
     */
    val shouldCheckUpdate = true
    val actionRunner = AdActionRunner()
    /** Set when showLaunchFragment is called after state was saved; onResume then shows the launch screen. */
    private var launchPending = false
    /**
     * The launcher is registered as a property initializer because result launchers must be
     * registered before the fragment is created. A cancelled or failed update finishes the
     * activity, while success continues to decideNextScreen.
     */
    val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            requireActivity().finish()
        } else if (result.resultCode == Activity.RESULT_OK) {
            decideNextScreen()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentSplashBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository {
        val chatRepository =
            ApiServiceFactory.create()
        return SplashRepository(chatRepository)
    }

    override fun initViewModel() {}

    override fun initViews() {
        AppLog.log("CustomApp", "Inside Splash Fragment")
        AppState.init(AppConfig.defaultConfig)
    }

    fun decideNextScreen() {
        val repository = CategoryRepository.getInstance()
        val context = requireContext()
        // When no cached settings can be loaded, the method returns without navigating, and the
        // splash stays on screen.
        val response = repository.loadSettings(context) ?: return
        var appMonetization = response.appMonetizationData
        if (appMonetization == null) {
            showLaunchFragment()
            return
        }
        // The whole monetization data is cached before filtering, so the saved list holds every
        // ad, not only the app-open ones.
        CategoryRepository.getInstance().saveCachedAds(
            requireContext(),
            response.appMonetizationData!!
        )
        val adList: AdsData? = response.appMonetizationData
        val activeAds: MutableList<AppMonetizationData> = ArrayList<AppMonetizationData>()
        if (adList != null && !adList.isEmpty()) {
            for (ad in adList) {
                // An ad qualifies only when its status is exactly "active" and its type is exactly
                // "app_open". For example, a list of an active banner, an inactive app_open and an
                // active app_open yields one ad.
                if ("active" == ad.adStatus && "app_open" == ad.type) {
                    activeAds.add(ad)
                }
            }
        }
        AppLog.log("CustomApp", "Ads Size === " + activeAds.size)
        if (!activeAds.isEmpty()) {
            showAdAt(0, activeAds, response)
        } else {
            showLaunchFragment()
        }
    }

    fun showLaunchFragment() {
        // When the fragment is detached, nothing is committed and launchPending stays unset.
        if (isAdded) {
            val fragmentManager = requireActivity().getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            val launchFragment = LaunchFragment()
            transaction.replace(R.id.container, launchFragment)
            transaction.addToBackStack(null)
            // Put off after state is saved, since committing then would throw an exception;
            // onResume shows it then.
            if (!isStateSaved()) {
                transaction.commit()
            } else {
                launchPending = true
            }
        }
    }

    /**
     * Plays ads in a chain: each ad is loaded and shown, and its show callback either moves to
     * index + 1 or, after the last ad, opens LaunchFragment. With three ads the chain runs indexes
     * 0, 1 and 2, then the launch screen. index must lie within the list's bounds.
     */
    fun showAdAt(index: Int, list: List<AppMonetizationData>, response: SettingsResponse) {
        val monetizationData = list.get(index)
        // The unit id is force-unwrapped, so an ad entry without an Android unit id throws here.
        val androidAdUnitId = monetizationData.androidAdUnitId!!
        actionRunner.loadAd(requireActivity(), androidAdUnitId) {
            actionRunner.showAd(requireActivity()) {
                if (index == list.size - 1) {
                    showLaunchFragment()
                } else {
                    showAdAt(index + 1, list, response)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before retrying, and showLaunchFragment sets it again if state is
        // still saved.
        if (launchPending) {
            launchPending = false
            showLaunchFragment()
        }
        // Checks that the update is not stalled during 'onResume()'.
        // However, you should execute this check at all
        // entry points into the app.
        if (shouldCheckUpdate) {
            val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
            val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
            // Only an immediate update that is already in progress is resumed here; starting a new
            // forced update is left to checkForcedUpdate.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    // If an in-app update is already running, resume the update.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get the SharedPreferences
        var sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        // Get the value of the "client_id" key from the SharedPreferences
        val clientId = sharedPref.getString("client_id", "0")

        sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        // Get the value of the "client_secret" key from the SharedPreferences
        val clientSecret = sharedPref.getString("client_secret", "0")
        sharedPref = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
        // Get the value of the "masterToken" key from the SharedPreferences
        val masterToken = sharedPref.getString("masterToken", "0").toString()

        try {
            var notificationTopic = requireActivity().getApplicationContext()
                .getPackageName() + "-" + "android"
            // The topic is the package name followed by "-android". Any exception thrown while
            // subscribing is only printed, and startup continues.
            FirebaseMessaging.getInstance().subscribeToTopic(notificationTopic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppConfig.masterToken = masterToken
        // The settings cache is reset to null before any request starts.
        CategoryRepository.getInstance().setSettingsCache(null)
        // There are three routes. With no saved token (empty or "0"), a new token is fetched. With
        // a token and non-empty saved settingsData that is not "0", getInitApiCoroutine runs. With
        // a token but no saved settings, settings are fetched directly.
        if (masterToken.length == 0 || masterToken == "0") {
            getViewModel().fetchToken()
        } else if (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                0
            ).getString("settingsData", "0").toString() != "0" && requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                0
            ).getString("settingsData", "0").toString().length > 0
        ) {
            getViewModel().getInitApiCoroutine(masterToken)
        } else {
            getViewModel().fetchSettings(masterToken)
        }

        // The observers are attached after the requests start. LiveData still delivers its latest
        // value to a new observer, and using the view lifecycle owner detaches them when the view
        // is destroyed.
        getViewModel().masterTokenResult.observe(
            getViewLifecycleOwner(),
            MasterTokenObserver(this)
        )
        getViewModel().initApiResult.observe(
            getViewLifecycleOwner(),
            InitApiObserver(this)
        )
        getViewModel().settingsResult.observe(
            getViewLifecycleOwner(),
            SettingsObserver(this)
        )
    }

    companion object {
        fun getViewModel(fragment: SplashFragment): SplashViewModel {
            return fragment.getViewModel()
        }

        /**
         * Shows EmptyFragment. The "fromSplash" flag switches that screen into its retry mode.
         */
        fun openRetryScreen(fragment: SplashFragment) {
            val newInstance: Fragment = EmptyFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSplash", true)
            newInstance.setArguments(bundle)
            // A detached fragment opens nothing.
            if (fragment.isAdded()) {
                val fragmentManager = fragment.requireActivity().getSupportFragmentManager()
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.container, newInstance)
                transaction.addToBackStack(null)
                // Commits without checking isStateSaved, unlike showLaunchFragment.
                transaction.commit()
            }
        }

        /**
         * Reads the cached settings and asks Play for update info only when
         * general1.force_app_to_update_latest_version equals 1. MultiTaskCallback handles success
         * and CallbackHolder handles failure. Any other value, missing settings, or
         * shouldCheckUpdate being false goes straight to decideNextScreen.
         */
        fun checkForcedUpdate(fragment: SplashFragment) {
            if (fragment.shouldCheckUpdate) {
                val repository =
                    CategoryRepository.getInstance()
                val context = fragment.requireContext()
                val response = repository.loadSettings(context)
                if (response?.general1?.force_app_to_update_latest_version != null
                    && response.general1?.force_app_to_update_latest_version == 1
                ) {
                    try {
                        val appUpdateManager =
                            AppUpdateManagerFactory.create(fragment.requireContext())
                        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()

                        // Log for debugging
                        AppLog.log("CustomApp", "Checking for updates")

                        appUpdateInfoTask.addOnSuccessListener(
                            MultiTaskCallback(
                                appUpdateManager,
                                fragment
                            )
                        )

                        appUpdateInfoTask.addOnFailureListener(CallbackHolder(fragment))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // If force update is not enabled, proceed normally
                    fragment.decideNextScreen()
                }
            } else {
                // If check for update is disabled, proceed normally
                fragment.decideNextScreen()
            }
        }
    }
}
