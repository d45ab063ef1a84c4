/*
 * Shows the language screen: a title bar and a Compose view drawn by LanguageComposeContent, both
 * fed from one LanguageTitleBarState filled in onViewCreated. The state's language name comes from
 * shared preferences, falling back first to a default name and then to saveDefaultLanguage(). When
 * the compose content calls showLanguageSheet, a bottom sheet opens with a LanguageChangeCallback.
 * Continuing in that sheet stores the chosen name, title and locale through PreferenceHelper and
 * starts EmptyActivity, while cancelling only runs the caller's cancel lambda.
 */
package app.callbacks

import compiled.setContent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.compose.runtime.internal.composableLambdaInstance
import app.base.BaseFragment
import app.jalvovan.android.R
import app.jalvovan.android.ui.activities.EmptyActivity
import app.theme.AppColors
import app.theme.ThemeConfig
import app.language.dialog.LanguageBottomSheet
import app.language.dialog.LanguageSheetListener
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import config.AppConfig
import core.ApiServiceFactory
import app.jalvovan.android.databinding.LanguageBinding
import language.LanguageComposeContent
import language.LanguageComposeListener
import language.LanguageTitleBarListener
import language.LanguageTitleBarState
import prefs.PreferenceHelper
import splash.repository.SplashRepository
import titlebar.TitleBarListener

/**
 * Of the listener methods below, only the two title-bar click handlers and showLanguageSheet do
 * any work; the rest have empty bodies.
 */
class LanguageFragment : BaseFragment<LanguageBinding>(), LanguageComposeListener, Animation.AnimationListener,
    TitleBarListener {
    override fun initViewModel() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LanguageBinding {
        return LanguageBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): SplashRepository {
        return SplashRepository(ApiServiceFactory.create())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title bar listener and the compose content receive this same state object, so both
        // see the language name worked out below.
        val state = LanguageTitleBarState()
        state.apply {
            listener = this@LanguageFragment
            leftButton = AMSTitleBar.ButtonType.BACK
            title = resources.getString(R.string.language)
            // "0" is the default returned for a missing key, so it marks "nothing saved". For
            // example, with no "languageName" and "defLanguageName" = "English", the name becomes
            // "English". With neither key saved, saveDefaultLanguage() supplies the name.
            languageName = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
            ).getString("languageName", "0").toString()
            if (languageName == "0") {
                val defaultLanguageName =
                    requireContext().getSharedPreferences(
                        "CMS_SHARED_PREFERENCES",
                        Context.MODE_PRIVATE
                    )
                        .getString("defLanguageName", "0")
                        .toString()
                if (defaultLanguageName == "0") {
                    languageName = saveDefaultLanguage()
                } else languageName = defaultLanguageName
            }
        }


        binding.amsLanguageView.apply {
            amsTitleBar.initTitleBar()
            // The NONE fallback only covers a null leftButton, and here leftButton was set to BACK
            // just above.
            amsTitleBar.setLeftButton(state.leftButton ?: AMSTitleBar.ButtonType.NONE)
            amsTitleBar.setTitleBarHeading(state.title)
            amsTitleBar.setTitleBarListener(LanguageTitleBarListener(state))

            // The three colours are chosen by theme mode: DARK gives white text, gray82 secondary
            // and darkSurface; any other mode gives darkSurfaceDeep, gray176 and gray249.
            textColor=if(AppColors.themeMode == ThemeConfig.ThemeMode.DARK){
                AppColors.white
            } else {
                AppColors.darkSurfaceDeep
            }
            secondaryColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) {
                AppColors.gray82
            } else {
                AppColors.gray176
            }

            surfaceColor = if (AppColors.themeMode == ThemeConfig.ThemeMode.DARK) {
                AppColors.darkSurface
            } else {
                AppColors.gray249
            }

            // The composable receives this view, which holds the colours set above, together with
            // the shared state.
            amsComposeView.setContent(
                composableLambdaInstance(
                    -1973173422,
                    true,
                    LanguageComposeContent(this, state)
                )
            )

        }
    }

    /**
     * Both title-bar click handlers pass the button type and this fragment to handleLeftButton.
     */
    override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) {
        handleLeftButton(buttonType, this)
    }

    fun onTitleBarRightClick(buttonType: AMSTitleBar.ButtonType) {
        handleLeftButton(buttonType, this)
    }

    override fun onRightButtonClick(event: AMSTitleBar.TitleBarEvent) {

    }

    override fun onTextValueChanged(textValue: String) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onReady() {

    }

    override fun onLoadingDone() {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }


    /**
     * show() only commits a fragment transaction, so the listener assigned right after it is in
     * place before the user can tap anything in the sheet. The "bottom_sheet" argument is set to
     * "language".
     */
    override fun showLanguageSheet(
        languageName: String,
        languageCode: String,
        languageTitle: String,
        onCancel: () -> Unit,
        onLanguageChangeConfirm: () -> Unit
    ) {
        val languageSheet = LanguageBottomSheet()
        val bundle = Bundle()
        bundle.putString("bottom_sheet","language")
        languageSheet.arguments=bundle
        languageSheet.show(requireActivity().supportFragmentManager,languageSheet.tag)
        languageSheet.listener = LanguageChangeCallback(
            onLanguageChangeConfirm,
            languageSheet,
            languageName,
            this,
            languageTitle,
            languageCode,
            onCancel
        )
    }


    /**
     * Carries the chosen language's name, title and code, plus the two caller lambdas. It keeps
     * the fragment only to reach a context and to start the next activity.
     */
    class LanguageChangeCallback(
        private val confirmCallback: () -> Unit,
        private val languageSheet: LanguageBottomSheet,
        private val languageName: String,
        private val fragment: LanguageFragment,
        private val languageTitle: String,
        private val languageCode: String,
        private val cancelCallback: () -> Unit
    ) : LanguageSheetListener {

        /**
         * The order is: the confirm lambda runs, the sheet's listener is cleared so the sheet no
         * longer points back here, the sheet is dismissed, and then values are stored and
         * EmptyActivity is started. For the locale, a code such as "pt-BR" is stored as "pt", and
         * a code with no "-" is stored whole. Each requireContext() call throws if the fragment is
         * detached by that point.
         */
        override fun onContinue() {
            confirmCallback.invoke()
            languageSheet.listener = null
            languageSheet.dismiss()
            // The name is set in memory on AppConfig as well as being persisted below.
            AppConfig.languageName = languageName

            PreferenceHelper.putString(
                fragment.requireContext(),
                languageName,
                "languageName"
            )

             PreferenceHelper.putString(
                 fragment.requireContext(),
                  languageTitle,
                  "languageTitle"
            )

            // Only the language part of the code (before "-") is stored as the locale
            PreferenceHelper.putString(
                fragment.requireContext(),
                languageCode.split("-")[0],
                "langLocal"
            )
            // EmptyActivity is started with a plain intent and no flags, so the current activity
            // stays on the stack.
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    EmptyActivity::class.java
                )
            )

        }

        /**
         * Cancel only forwards to the lambda. The sheet is not dismissed here and its listener is
         * not cleared.
         */
        override fun onCancel() {
            cancelCallback.invoke()
        }


    }
}
