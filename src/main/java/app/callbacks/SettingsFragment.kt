/*
 * Builds the settings screen from cached settings data and the arguments it was opened with.
 * onViewCreated derives the title bar button and heading, works out which optional rows to show
 * from the billing add-ons, fills the one SettingsViewState and passes it to settingsView.
 * onResume refreshes only the notification flag and passes the same state again. Row clicks return
 * through the SettingsListener methods, which push another fragment or open system settings.
 * openChat reuses postTitle, and openTermsAndConditions reuses settingsResponse; both are filled
 * during onViewCreated.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import config.AppConfig
import data.CategoryRepository
import core.ApiServiceFactory
import app.jalvovan.android.R
import app.jalvovan.android.network.response.settingsResponse.LanguageSupportFeature
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse
import app.jalvovan.android.ui.activities.HomeActivity
import app.base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import app.jalvovan.android.databinding.FragmentSettingsComposeBinding
import prefs.PreferenceHelper
import settings.SettingsListener
import settings.SettingsViewState
import splash.repository.SplashRepository

/**
 * Settings screen built on AMSSettingViewCompose; item clicks arrive through SettingsListener.
 */
class SettingsFragment : BaseFragment<FragmentSettingsComposeBinding>(), SettingsListener {

    /**
     * Null until onViewCreated loads it.
     */
    private var settingsResponse: SettingsResponse? = null
    /**
     * A single state object that is mutated in place and handed to the view again whenever it
     * changes.
     */
    private val viewState = SettingsViewState()
    /**
     * Custom chat link text; left empty, openChat passes no "postTitle" argument.
     */
    private var postTitle = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsComposeBinding =
        FragmentSettingsComposeBinding.inflate(
            inflater,
            container,
            false
        )

    override fun initViewModel() {
    }

    override fun createRepository(): SplashRepository = SplashRepository(
        ApiServiceFactory.getApiService()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * onResume follows onViewCreated, so on first display the view is set up twice. On later
     * resumes, for example returning from system notification settings, the switch shows the
     * current permission.
     */
    override fun onResume() {
        super.onResume()
        viewState.notificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        binding.settingsView.setUpView(viewState)
    }

    override fun releaseResources() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded with the fragment's context before any of the feature checks below run, since
        // they all read it.
        settingsResponse = CategoryRepository.getInstance().getSettings(requireContext())

        val title = getString(R.string.settings)
        var leftButton = AMSTitleBar.ButtonType.BACK
        var heading = title
        try {
            val args = arguments
            // Opened from the bottom bar, the left button is MENU when the host HomeActivity has a
            // side menu and NONE otherwise; in every other case it stays BACK. If the cast fails,
            // the outer catch keeps BACK and the default heading.
            if (args != null && args.containsKey("fromBottom") && args.getBoolean("fromBottom")) {
                leftButton =
                    if ((requireActivity() as HomeActivity).hasSideMenu()) {
                        AMSTitleBar.ButtonType.MENU
                    } else {
                        AMSTitleBar.ButtonType.NONE
                    }
            }

            try {
                // A "postTitle" argument replaces the heading, and a null value falls back to the
                // settings string.
                if (args != null && args.containsKey("postTitle")) {
                    heading = args.getString("postTitle", title)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (_: Exception) { }


        var isChatEnable = false
        var isModuleEnable = false
        var chatLinkText = getString(R.string.chat_with_us)
        try {
            val customerSupport = settingsResponse
                ?.billing
                ?.subscription_add_ons
                ?.customer_support_modules
            // The chat row needs the module status to be 1, the settings flag to be 1 and at least
            // one module with module_status 1. For example, statuses [0, 1] enable it, while a
            // null or empty module list leaves it off.
            if (customerSupport != null && customerSupport.status == 1 && customerSupport.chatSetting?.showChatLinkInSettings == 1) {
                isModuleEnable = false;
                val modules = customerSupport.data
                if (modules != null) {

                    for (module in modules) {
                        if (module.module_status == 1) {
                            isModuleEnable = true;
                            break;
                        }
                    }
                }
                isChatEnable = isModuleEnable;


                // The custom link text is applied even when no chat module is active
                val linkText = customerSupport.chatSetting?.chatLinkTextInSettings ?: ""
                // An empty text keeps the default "chat with us" string and leaves postTitle
                // empty.
                if (linkText.isNotEmpty()) {
                    postTitle = linkText
                    chatLinkText = linkText
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the nested data hides the chat row.
            isChatEnable = false;
            e.printStackTrace();
        }


        var languageFeature = false
        var defaultLanguageName = ""
        try {
            val languageSupport: LanguageSupportFeature? = settingsResponse?.billing
                ?.subscription_add_ons
                ?.language_support_feature
            // The language row shows whenever the add-on status is 1; the preferences below decide
            // only the name shown.
            if (languageSupport != null && languageSupport.status == 1) {
                languageFeature = true
                var languageName = PreferenceHelper.getValue(
                    requireContext(),
                    "languageName"
                )
                val storedDefaultName = PreferenceHelper.getValue(
                    requireContext(),
                    "defLanguageName"
                )
                val languageTitle = PreferenceHelper.getValue(
                    requireContext(),
                    "languageTitle"
                )
                defaultLanguageName = PreferenceHelper.getValue(
                    requireContext(),
                    "defLanguageTitle"
                )

                // "0" is treated as an unset preference. If a name is saved, a saved title
                // overrides it. Otherwise a saved default title beats the saved default name. If
                // neither default is saved, the result of saveDefaultLanguage is used: when empty,
                // the default title or AppConfig.DEFAULT_LANGUAGE_NAME applies; otherwise
                // "defLanguageTitle" is read again after the call and used if set.
                if (languageName == "0") {
                    if (storedDefaultName != "0") {
                        languageName = storedDefaultName
                        if (defaultLanguageName != "0") languageName = defaultLanguageName
                    } else {
                        val savedLanguage = saveDefaultLanguage()
                        languageName = savedLanguage
                        if (languageName == "") {
                            languageName = defaultLanguageName
                            if (defaultLanguageName == "0") languageName =
                                AppConfig.DEFAULT_LANGUAGE_NAME
                        } else {
                            languageName = PreferenceHelper.getValue(
                                requireContext(),
                                "defLanguageTitle"
                            )
                            if (languageName == "0") languageName = savedLanguage
                        }
                    }
                } else {
                    if (languageTitle != "0") languageName = languageTitle
                }

                defaultLanguageName = languageName
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure blanks the name but leaves languageFeature as already set.
            defaultLanguageName = ""
        }

        var multisiteEnabled = false
        val multisiteFeature =
            settingsResponse?.billing?.subscription_add_ons?.multisite_support_feature
        if (multisiteFeature != null && multisiteFeature.status == 1) {
            val data = multisiteFeature.data

            // Needs more than one connected store: one store, or null data (counted as 0), keeps
            // the row hidden.
            if ((data?.multisite_connected_stores?.size ?: 0) > 1) {
                multisiteEnabled = true
            }
        }


        // Terms show only for a non-null, non-empty URL; openTermsAndConditions reads the same
        // field.
        val termUrl = settingsResponse?.general1?.website_terms_conditions_page_url

        // Routes row and title bar clicks back to the overrides below.
        viewState.listener = this
        viewState.leftButton = leftButton
        viewState.title = heading
        viewState.versionText = "Version 1.1.13"
        viewState.showVersion = true
        viewState.notificationsEnabled =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        viewState.isChatEnabled = isChatEnable
        viewState.chatLabel = chatLinkText
        viewState.isTermsEnabled = termUrl?.isNotEmpty() ?: false
        viewState.isLanguageEnabled = languageFeature
        viewState.languageName = defaultLanguageName
        viewState.isMultisiteEnabled = multisiteEnabled
        viewState.siteLabel = getString(R.string.site)
        viewState.siteDescription = ""
        viewState.showSiteDescription = false
        viewState.notificationsDescription = ""
        viewState.showNotifications = true
        viewState.pushNotificationsLabel = getString(R.string.push_notifications)
        viewState.notificationsLabel = getString(R.string.notifications)
        viewState.languageLabel = getString(R.string.language)
        viewState.termsLabel = getString(R.string.terms_condition)

        // Passes the fully filled state; onResume reuses this object later.
        binding.settingsView.setUpView(viewState)
    }

    override fun onTitleBarAction(action: AMSTitleBar.ButtonType) {
        // Delegates to the base fragment's handleLeftButton with the button type the title bar
        // reports.
        handleLeftButton(action, this)
    }

    override fun openAppearance() {
        addFragment(AppearanceFragment())
    }

    override fun openChat() {
        val fragment = ChatWebViewFragment()
        val args =  Bundle()
        // Passes "fromBottom" as false and adds the custom link text as "postTitle" only when one
        // was configured.
        args.putBoolean("fromBottom", false)
        if (!postTitle.isEmpty()) args.putString("postTitle", postTitle)
        fragment.setArguments(args)

        addFragment(fragment)
    }

    override fun openLanguage() {
        addFragment(LanguageFragment())
    }

    override fun openNotificationSettings() {
        val context = requireContext()
        val intent: Intent = Intent()
        // On Android O and later it opens this app's notification settings page; older versions
        // get the app details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:${context.packageName}")
        }
        context.startActivity(intent)

    }

    override fun openLanguageSettings() {
        // The language settings row opens MultiSiteFragment with both "fromBottom" and "fromStart"
        // set to false.
        val fragment = MultiSiteFragment()
        val args =  Bundle()
        args.putBoolean("fromBottom", false)
        args.putBoolean("fromStart", false)
        fragment.setArguments(args)
        addFragment(fragment)
    }

    override fun openTermsAndConditions() {
        val fragment = CustomWebFragment()
        val args = Bundle()
        // This row is shown only when isTermsEnabled found a non-empty URL, so the value read here
        // is the one checked then.
        args.putString("url", settingsResponse?.general1?.website_terms_conditions_page_url!!)
        fragment.setArguments(args)
        addFragment(fragment)
    }
}
