/*
 * Chooses the first screen after launch from stored settings JSON. onViewCreated parses
 * "settingsData", applies it to the theme, and then walks the billing multisite data to choose
 * between MultiSiteFragment (the site selector) and showConsentFragment. Any exception on that
 * path swaps in EmptyFragment with "fromSplash" set. showConsentFragment shows ConsentFragment
 * when the consent form is on and the stored consentData is "0"; otherwise it posts a
 * LaunchRunnable after one second. A back press on this screen finishes the task's activities
 * through finishAffinity.
 */
package app.callbacks

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.jalvovan.android.R
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import core.ApiServiceFactory
import app.jalvovan.android.databinding.LaunchBinding
import prefs.PreferenceHelper
import runnables.LaunchRunnable
import state.AppState
import app.theme.ThemeManager
import splash.repository.SplashRepository

/**
 * The binding is typed as plain ViewBinding. createBinding returns a LaunchBinding, but nothing
 * here reads its views.
 */
class LaunchFragment : BaseFragment<ViewBinding>() {
    companion object{
        const val DEFAULT_FLAG=0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LaunchBinding.inflate(inflater, container, false)


    }

    override fun createRepository(): SplashRepository {
        return SplashRepository(ApiServiceFactory.create())
    }

    override fun initViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press on the launch screen closes the app
        this.activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    // requireActivity() throws if the fragment is detached; that exception is
                    // caught and only printed.
                    requireActivity().finishAffinity()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //LaunchScreenCode
        try {
            // Stored settings JSON is parsed and applied to the theme first. If parsing fails or
            // gives null, the catch below opens the retry screen, whose tap runs the splash again.
            val settingsJson = PreferenceHelper.getString(requireContext(), "settingsData")
            val settingsResponse = Gson().fromJson(settingsJson, SettingsResponse::class.java)
            ThemeManager.applySettings(settingsResponse,requireContext())


            // This raw string is passed on to showConsentFragment, where it is compared with "0".
            val consentData = PreferenceHelper.getString(requireContext(), "consentData")

            // A missing link anywhere in billing, subscription_add_ons, multisite feature or
            // status skips the selector and goes straight to the consent flow.
            if (settingsResponse.billing != null) {

                val multisiteStatus =
                    settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.status

                if (multisiteStatus != null) {
                    // Once AppState.multiSiteChecked is true, the multisite check is skipped
                    // entirely. This code only reads that flag.
                    if (!AppState.multiSiteChecked) {
                        // Only status 1 counts as active; for example, status 0 or 2 goes to the
                        // consent flow.
                        val multisiteActive = settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.status == 1
                        if (multisiteActive) {
                            var showMultisiteFragmentFlag = false
                            var showSiteSelector = false
                            val connectedStores =
                                settingsResponse.billing?.subscription_add_ons?.multisite_support_feature?.data?.multisite_connected_stores
                            // A "multiSite" value other than "0" means a store was picked on an
                            // earlier launch.
                            val selectedMultiSite =PreferenceHelper.getString(requireContext(),"multiSite") !="0"

                            if (!selectedMultiSite) {
                                if ((connectedStores?.isNotEmpty() == true)) {
                                    val stores = connectedStores.toMutableList()
                                    // Example: with no store picked and three stores, one of them
                                    // a parent with showOnEveryLaunch = 1, the selector opens.
                                    // With exactly one store, showSiteSelector stays false and the
                                    // consent flow runs.
                                    if (stores.size > 1) {
                                        // No store picked yet: show the selector if a parent store asks for it on first or every launch
                                        showSiteSelector = stores.any {
                                            it.is_parent == 1 && (it.showOnFirstLaunch == 1 || it.showOnEveryLaunch == 1)
                                        }

                                    }

                                    if (showSiteSelector) {
                                        openStartFragment()
                                    } else {
                                        showConsentFragment(settingsResponse, consentData)

                                    }
                                } else {
                                    showConsentFragment(settingsResponse, consentData)
                                }
                            } else {
                                // Example: with a store already picked and two stores whose parent
                                // has only showOnFirstLaunch = 1, the flag stays false and the
                                // consent flow runs. Null stores also lead to the consent flow.
                                if ((connectedStores != null)) {
                                    val stores = connectedStores.toMutableList()
                                    if (stores.size > 1) {
                                        // A store was picked before: only a parent store shown on every launch brings the selector back
                                        showMultisiteFragmentFlag = stores
                                            .any { it.is_parent == 1 && it.showOnEveryLaunch == 1 }
                                    }
                                    if (showMultisiteFragmentFlag) {

                                        openStartFragment()

                                        // The return stops showConsentFragment below from also
                                        // running after the selector opens. In every other branch,
                                        // the navigation call is the last statement.
                                        return
                                    }
                                }
                                showConsentFragment(settingsResponse, consentData)
                            }
                        } else {
                            showConsentFragment(settingsResponse, consentData)
                        }
                    } else {
                        showConsentFragment(settingsResponse, consentData)
                    }
                } else {
                    showConsentFragment(settingsResponse, consentData)
                }
            } else {
                showConsentFragment(settingsResponse, consentData)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // On failure, the container is replaced with EmptyFragment flagged fromSplash. This is
            // not added to the back stack.
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, EmptyFragment().apply { arguments = Bundle().apply { putBoolean("fromSplash", true) } })
            transaction.commit()
        }

    }
    /**
     * Unlike the other transactions in this class, this one goes on the back stack, so popping it
     * brings LaunchFragment back. MultiSiteFragment receives fromStart = true. The isAdded check
     * skips the transaction when the fragment is no longer attached.
     */
    fun openStartFragment(){
        try {
            if (isAdded) {
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.container,
                    MultiSiteFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("fromStart", true)
                        }
                    }
                )
                transaction.addToBackStack(null)
                transaction.commit()

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The consent screen is chosen only when feature status is 1, form_bool is 1 and consentData
     * equals "0". For example, status 1, form_bool 1 and consentData "1" lead to the delayed
     * launch instead. Every other case posts a LaunchRunnable(this, 1) after 1000 ms.
     */
    fun showConsentFragment(
        settingsResponse: SettingsResponse,
        consentData: String?
    ) {
        try {
            val consentFeatureActive =
                settingsResponse?.billing?.subscription_add_ons?.consent_form_feature?.status == 1
            if (consentFeatureActive) {
                val formData =
                    settingsResponse?.billing?.subscription_add_ons?.consent_form_feature?.data
                if (formData?.form_bool == 1 && consentData == "0") {
                    if (isAdded) {
                        val transaction = requireActivity().supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.container,
                            ConsentFragment()
                        )
                        // ConsentFragment replaces the launch screen without a back-stack entry.
                        transaction.commit()
                    }
                } else {
                    if (activity != null && isAdded) {
                        // The no-argument Handler binds to the calling thread's looper, which is
                        // the main thread here because this runs from onViewCreated.
                        Handler().postDelayed(
                            LaunchRunnable(
                                this@LaunchFragment,
                                1
                            ), 1000
                        )

                    }
                }
            } else {
                if (activity != null && isAdded) {
                    Handler().postDelayed(
                        LaunchRunnable(
                            this@LaunchFragment,
                            1
                        ), 1000
                    )
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

}
