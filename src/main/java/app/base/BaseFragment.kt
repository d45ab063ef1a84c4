/*
 * Provides the abstract base for fragments hosted by HomeActivity: a subclass supplies a view
 * binding, a SplashRepository and a view-model hook, and the base wires them together in a fixed
 * order. onCreate registers a back-press callback. onCreateView builds the binding, runs
 * initViews, obtains a fragment-scoped SplashViewModel through SplashViewModelFactory, runs
 * initViewModel, and then copies the window's layout direction. onDestroyView ends with
 * releaseResources. Helpers route navigation through HomeActivity and resolve the server's default
 * language against a fixed table, storing the match in shared preferences.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import fragments.MainMenuFragment
import app.jalvovan.android.network.models.CustomerLanguageModel
import app.jalvovan.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import data.CategoryRepository
import core.ApiServiceFactory
import splash.repository.SplashRepository
import app.theme.ThemeManager
import logging.AppLog
import splash.SplashViewModel

/**
 * binding and viewModel are lateinit, so reading either before onCreateView has run throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    /**
     * The JvmName on the getter stops the generated getBinding() from clashing in JVM signature
     * with the explicit getBinding() declared further down; the same applies to viewModel.
     */
    @get:JvmName("binding")
    lateinit var binding: B
    @get:JvmName("viewModel")
    lateinit var viewModel: SplashViewModel
    /**
     * Each fragment instance creates its own ApiServiceFactory, and remoteDataSource returns that
     * same object on every read.
     */
    val helper = ApiServiceFactory()
    val remoteDataSource get() = helper

    companion object {

        /**
         * Builds a new array on every call, with entries of name, native title and code; codes mix
         * case and separators, and Spanish (Argentina) appears twice, as "es-ar" and "es-AR".
         * saveDefaultLanguage's loop bound of 0..59 covers exactly these 60 entries.
         */
        fun getSupportedLanguages(): Array<CustomerLanguageModel> {
            return arrayOf(
                CustomerLanguageModel("Arabic", "عربي", "ar-ar"),
                CustomerLanguageModel("Afrikaans", "Afrikaans", "af-af"),
                CustomerLanguageModel("Amharic", "አማርኛ", "am-am"),
                CustomerLanguageModel("Bulgarian", "Български", "bg-bg"),
                CustomerLanguageModel("Czech", "Čeština", "cs-CZ"),
                CustomerLanguageModel("Finnish", "Suomi", "fi-fi"),
                CustomerLanguageModel("Croatian", "Hrvatski", "hr-hr"),
                CustomerLanguageModel("Indonesian", "Bahasa Indonesia", "id-ID"),
                CustomerLanguageModel("Malay", "Bahasa Melayu", "ms-my"),
                CustomerLanguageModel("Swahili", "Kiswahili", "sw"),
                CustomerLanguageModel("Zulu", "isiZulu", "zul"),
                CustomerLanguageModel("Catalan", "Català", "ca-ca"),
                CustomerLanguageModel("Catalan (Balear)", "Català (Balear)", "bal"),
                CustomerLanguageModel("Chinese (China)", "简体中文", "zh-cn"),
                CustomerLanguageModel("Chinese (Hong Kong)", "香港中文版", "zh-hk"),
                CustomerLanguageModel("Chinese (Taiwan)", "繁體中文", "zh-TW"),
                CustomerLanguageModel("Dutch", "Nederlands", "nl-nl"),
                CustomerLanguageModel("Dutch (Belgium)", "Nederlands (België)", "nl-be"),
                CustomerLanguageModel("Danish", "Dansk", "da-dk"),
                CustomerLanguageModel("English (Australia)", "English (Australia)", "en-au"),
                CustomerLanguageModel("English (Canada)", "English (Canada)", "en-ca"),
                CustomerLanguageModel("English (New Zealand)", "English (New Zealand)", "en-nz"),
                CustomerLanguageModel("English (South Africa)", "English (South Africa)", "en-za"),
                CustomerLanguageModel("English (UK)", "English (UK)", "en-gb"),
                CustomerLanguageModel("English (United States)", "English (United States)", "en-us"),
                CustomerLanguageModel("French (Belgium)", "Français de Belgique", "fr-be"),
                CustomerLanguageModel("French (Canada)", "Français du Canada", "fr-ca"),
                CustomerLanguageModel("French (France)", "Français", "fr-fr"),
                CustomerLanguageModel("German", "Deutsch", "de-de"),
                CustomerLanguageModel("German (Switzerland)", "Deutsch (Schweiz)", "de-ch"),
                CustomerLanguageModel("Hebrew", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "he-IL"),
                CustomerLanguageModel("Norwegian (Bokmål)", "Norsk bokmål", "nb-NO"),
                CustomerLanguageModel("Norwegian (Nynorsk)", "Norsk nynorsk", "nn-NO"),
                CustomerLanguageModel("Hindi", "हिन्दी", "hi-in"),
                CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-ar"),
                CustomerLanguageModel("Italian", "Italiano", "it-it"),
                CustomerLanguageModel("Japanese", "日本語", "ja"),
                CustomerLanguageModel("Korean", "한국어", "ko-kr"),
                CustomerLanguageModel("Polish", "Polskie", "pl-PL"),
                CustomerLanguageModel("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa-ir"),
                CustomerLanguageModel("Persian (Afghanistan)", "\u0641\u0627\u0631\u0633\u06cc (\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646)", "fa-af"),
                CustomerLanguageModel("Portuguese (Brazil)", "Português do Brasil", "pt-br"),
                CustomerLanguageModel("Portuguese (Portugal)", "Português", "pt-pt"),
                CustomerLanguageModel("Russian", "Русский", "ru-ru"),
                CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-AR"),
                CustomerLanguageModel("Spanish (Chile)", "Español de Chile", "es-cl"),
                CustomerLanguageModel("Spanish (Colombia)", "Español de Colombia", "es-co"),
                CustomerLanguageModel("Spanish (Costa Rica)", "Español de Costa Rica", "es-cr"),
                CustomerLanguageModel("Spanish (Guatemala)", "Español de Guatemala", "es-gt"),
                CustomerLanguageModel("Spanish (Mexico)", "Español de México", "es-mx"),
                CustomerLanguageModel("Spanish (Peru)", "Español de Perú", "es-pe"),
                CustomerLanguageModel("Spanish (Puerto Rico)", "Español de Puerto Rico", "es-pr"),
                CustomerLanguageModel("Spanish (Spain)", "Español", "es-ES"),
                CustomerLanguageModel("Spanish (Uruguay)", "Español de Uruguay", "es-UY"),
                CustomerLanguageModel("Spanish (Venezuela)", "Español de Venezuela", "es-ve"),
                CustomerLanguageModel("Swedish", "Svenska", "sv-SE"),
                CustomerLanguageModel("Swiss German", "Schwyzerdütsch", "gsw"),
                CustomerLanguageModel("Thai", "ไทย", "th"),
                CustomerLanguageModel("Turkish", "Türkçe", "tr-TR"),
                CustomerLanguageModel("Vietnamese", "Ti\u1ebfng Vi\u1ec7t", "vi")
            )
        }
    }

    /**
     * Called on every view creation, but ViewModelProvider reuses a view model already stored for
     * this fragment, so the repository is only used the first time.
     */
    abstract fun createRepository(): SplashRepository
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun initViewModel()

    /**
     * Runs after binding is assigned but before viewModel is, so on the first view creation an
     * override must not read viewModel.
     */
    open fun initViews() {}

    fun getBinding(): B = binding

    fun getViewModel(): SplashViewModel = viewModel

    /** Called when the fragment's view goes. */
    open fun releaseResources() {}

    /**
     * releaseResources runs after super.onDestroyView, and binding keeps pointing at the old views
     * until the next onCreateView replaces it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    /**
     * The isAdded check matters because requireActivity throws IllegalStateException on a detached
     * fragment; with any host other than HomeActivity the call does nothing.
     */
    fun navigateBack() {
        if (!isAdded) return

        val activity = requireActivity()
        if (activity is HomeActivity) {
            activity.setPagerFragment(this)
        }
    }


    /**
     * Asks the home activity to show the given fragment.
     * @param fragment Fragment to be added
     */
    fun addFragment(fragment: Fragment) {

        // Any exception is printed and swallowed, so a caller gets no signal that the fragment was
        // not shown.
        try {

            if (isAdded) {
                AppLog.log("CustomApp", "Inside add Fragment")
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).showFragment(fragment)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads general1.default_language from the shared CategoryRepository's settings, removes
     * underscores and matches the result against getSupportedLanguages. It returns the English
     * name of the match, or "" when nothing matches or any step throws.
     */
    fun saveDefaultLanguage(): String {

        var language = ""
        var languageTitle = ""

        try {
            val refList = getSupportedLanguages()
            // Lazily creates the shared instance
            if (CategoryRepository.instance == null) {
                CategoryRepository.instance = CategoryRepository()
            }
            // After the null check above, this normally yields the shared instance; the fallback
            // only builds an unshared one if instance has become null again in between.
            val repository = CategoryRepository.instance ?: CategoryRepository()

            val basicResponse = repository.getSettings(requireContext())
            val refLanguage = basicResponse?.general1?.default_language

            if (refLanguage != null) {
                // For example, "pt_br" becomes "ptbr".
                val ref = refLanguage.replace("_", "")

                // The loop never breaks, so the last matching entry wins. A two-letter ref "es"
                // matches the primary subtag of every Spanish entry and ends on Spanish
                // (Venezuela), while "ptbr" matches only "pt-br", giving Portuguese (Brazil).
                for (i in 0..59) {
                    val languageCode = refList[i].code
                    // A code without a hyphen, such as "ja", yields the whole code here.
                    val subLanguageCode = languageCode.split("-")[0]
                    val refLanguageCode = languageCode.replace("-", "")

                    // Long codes are compared whole, short ones against the primary subtag
                    if (ref.isNotEmpty() && ref.length > 2) {

                        // The comparison ignores case, so "es_AR" matches both Argentina entries,
                        // which carry the same name and title.
                        if (refLanguageCode.equals(ref, true)) {
                            language = refList[i].name
                            languageTitle = refList[i].title
                        }
                    } else {

                        // An empty ref never matches, because no code in the table is empty, so
                        // the method then returns "".
                        if (subLanguageCode.equals(ref, true)) {
                            language = refList[i].name
                            languageTitle = refList[i].title
                        }
                    }


                }
            }

            // Preferences are written only on a match, so any earlier stored name and title stay
            // unchanged otherwise.
            if (language.isNotEmpty()) {

                // Name and title go to the same preferences file under separate keys, and each
                // apply() writes asynchronously.
                val cordovaDefPreference = requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

                with(cordovaDefPreference.edit()) {
                    putString("defLanguageName", language)
                    apply()
                }

                //DefaultLanguageTitle
                val cordovaDefTitlePreference = requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

                with(cordovaDefTitlePreference.edit()) {
                    putString("defLanguageTitle", languageTitle)
                    apply()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return language
    }

    /**
     * BACK hands the given fragment, not this one, to setPagerFragment. MENU opens a new
     * MainMenuFragment through the activity's viewFragment, passing ThemeManager's RTL flag, and
     * does nothing when viewFragment is null.
     */
    fun handleLeftButton(leftButton: AMSTitleBar.ButtonType, fragment: Fragment) {
        try {
            if (!isAdded) return

            val activity = requireActivity()
            if (activity is HomeActivity) {
                when (leftButton) {
                    AMSTitleBar.ButtonType.BACK -> {
                        activity.setPagerFragment(fragment)
                    }

                    AMSTitleBar.ButtonType.MENU -> {
                        val menuFragment = MainMenuFragment()
                        val isRtl = ThemeManager.isRtl
                        activity.viewFragment?.addFragment(menuFragment, isRtl)
                    }

                    else -> {
                        // Other buttons need no action
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = this.arguments
        // The callback is tied to this fragment's lifecycle, so it is only active while the
        // fragment is at least started and is removed when the fragment is destroyed. No callback
        // is registered if the fragment has no activity yet.
        activity?.onBackPressedDispatcher?.addCallback(this,
            BaseFragmentBackCallback(bundle, this)
        )
    }

    /**
     * Marked final so subclasses customise view creation only through createBinding, initViews and
     * initViewModel, in that order.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        initViews()
        // The view model always comes from SplashViewModelFactory as a SplashViewModel.
        val factory = SplashViewModelFactory(createRepository())
        // Scoping the provider to this fragment keeps the same SplashViewModel across view
        // re-creations for as long as the fragment lives.
        val viewModelProvider = ViewModelProvider(this, factory)
        viewModel = viewModelProvider.get(SplashViewModel::class.java)
        // initViewModel runs once viewModel is assigned, so an override may read or observe it.
        initViewModel()

        // Copies the activity window's direction so RTL layouts apply to the fragment;
        // onViewCreated sets it again on the attached view.
        binding.root.layoutDirection = requireActivity().window.decorView.layoutDirection
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().layoutDirection = requireActivity().window.decorView.layoutDirection

        AppLog.log("CustomApp", "layout in Fragment - " + requireView().layoutDirection)
    }
}
