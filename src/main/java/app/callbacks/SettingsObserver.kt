/*
 * Reacts to the splash settings request state. On success it replaces the stored "settingsData"
 * JSON and clears the repository's cached settings. Then, if the user has picked no language, it
 * takes the language code from the settings' default language, stores it and applies it through
 * MainActivity. Success always ends in the forced-update check. An error either refreshes the
 * master token or falls back to earlier cached settings, and without them it opens the retry
 * screen.
 */
package app.callbacks

import android.content.Context
import androidx.lifecycle.Observer
import app.jalvovan.android.MainActivity
import com.google.gson.Gson
import data.CategoryRepository
import data.PagesState
import logging.AppLog
import prefs.PreferenceHelper

class SettingsObserver (
    private val fragment: SplashFragment
) : Observer<Any?> {
    override fun onChanged(state: Any?) {
        when(state){
            is PagesState.Success<*> ->{
                // The old JSON is removed and cachedSettings is cleared before the new data is
                // saved and getSettings is called, so the repository does not keep the previous
                // settings object.
                PreferenceHelper.removeValue(fragment.requireContext(), "settingsData")
                if (CategoryRepository.instance == null) {
                    CategoryRepository.instance = CategoryRepository()
                }
                (CategoryRepository.instance ?: CategoryRepository()).cachedSettings = null
                // Gson serialises the data with its runtime type.
                val json = Gson().toJson(state.data)
                PreferenceHelper.saveValue(
                    fragment.requireContext(),
                    json,
                    "settingsData")
                val chosenLanguage = PreferenceHelper.getValue(fragment.requireContext(),"langLocal")
                if (CategoryRepository.instance == null) {
                    CategoryRepository.instance = CategoryRepository()
                }
                val settings = (CategoryRepository.instance ?: CategoryRepository()).getSettings(fragment.requireContext())
                // Both "0" and an empty value count as no user choice.
                val languageSet = chosenLanguage != "0" && chosenLanguage.isNotEmpty()

                if (languageSet){
                    AppLog.log("CustomApp","Language set")
                }else{
                    if (settings!=null){
                        try {
                            if (settings.general1?.default_language!=null){
                                // Takes the part before the first "_", e.g. "fr_FR" gives "fr"; a
                                // value without "_" is kept whole.
                                val defaultLanguageSplit = settings.general1?.default_language!!.split("_")
                                val langCode = defaultLanguageSplit[0]
                                val storedLanguageCode = PreferenceHelper.getValue(fragment.requireContext(), "defaultLang")
                                // The stored code and name are rewritten only when nothing is
                                // stored yet or the code changed, but applyLanguage below runs on
                                // every success without a user language.
                                if (storedLanguageCode == "0" || langCode != storedLanguageCode) {
                                    AppLog.log("CustomApp","Default Language set -- "+langCode)

                                    PreferenceHelper.removeValue(fragment.requireContext(), "defaultLang")
                                    PreferenceHelper.removeValue(fragment.requireContext(), "defLanguageName")

                                    langCode.let { PreferenceHelper.saveValue(fragment.requireContext(), it, "defaultLang") }
                                    val languageName = fragment.saveDefaultLanguage()
                                    // An empty name leaves "defLanguageName" removed.
                                    if(languageName.isNotEmpty()){
                                        PreferenceHelper.saveValue(fragment.requireContext(), languageName, "defLanguageName")

                                    }
                                }
                                (fragment.requireActivity() as MainActivity).applyLanguage(langCode)
                            }


                        }catch (e: Exception){
                            // Failures such as the MainActivity cast are printed, and the update
                            // check below still runs.
                            e.printStackTrace()
                        }


                    }

                }
                // Runs after every success, whichever language branch was taken.
                SplashFragment.checkForcedUpdate(fragment)

            }
            is PagesState.Error<*> ->{
                // Only code 419 with this exact message, compared ignoring case, refreshes the
                // token; a null error body gives the text "null" and does not match.
                if (state.code == 419  && state.errorBody?.message.toString().equals("Unauthenticated. Invalid Master token.",true)){

                    fragment.getViewModel().refreshMasterToken()
                }else{
                    // Cached settings from an earlier launch are enough to continue to the update
                    // check. Otherwise the retry screen opens.
                    if (fragment.requireContext()?.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)?.getString("settingsData","0").toString() != "0" && fragment.requireContext()?.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)?.getString("settingsData","0").toString().isNotEmpty()){
                        // Settings saved on an earlier launch are present, so startup continues to
                        // the update check.
                        SplashFragment.checkForcedUpdate(fragment)
                    }else{
                        SplashFragment.openRetryScreen(fragment)
                    }
                }
            }
            else ->{
                // Any other state, including null, opens the retry screen.
                SplashFragment.openRetryScreen(fragment)
            }
        }

    }

}
