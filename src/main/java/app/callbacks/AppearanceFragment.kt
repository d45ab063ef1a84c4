/*
 * Shows the theme picker screen. It reads the saved "appTheme" preference into an
 * AppearanceConfig, colours the appearance view from the theme currently applied in AppColors and
 * sets up its title bar. It then hands the config, two lists that match by index and a
 * ThemeChangeAction to AppearanceContent, which renders the Compose content. The saved preference
 * and the applied theme are read separately, so they decide different things: the preference picks
 * the preselected option, and the applied theme picks the palette.
 */
package app.callbacks

import compiled.setContent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.toArgb
import core.ApiServiceFactory
import app.jalvovan.android.R
import app.theme.AppColors
import app.theme.ThemeConfig
import appearance.AppearanceConfig
import appearance.AppearanceContent
import appearance.TitleBarListenerAdapter
import app.base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import app.jalvovan.android.databinding.FragmentAppearanceBinding
import splash.repository.SplashRepository

/**
 * Lets the user pick the app theme through AMSAppearanceView.
 */
class AppearanceFragment : BaseFragment<FragmentAppearanceBinding>() {

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppearanceBinding =
        FragmentAppearanceBinding.inflate(
            inflater,
            container,
            false
        )

    /**
     * Left empty: the screen reads preferences directly and has no view model to set up.
     */
    override fun initViewModel() {
        
    }

    /**
     * Builds a SplashRepository on the shared API service, though nothing in this fragment calls
     * it.
     */
    override fun createRepository(): SplashRepository {

        return SplashRepository(
            ApiServiceFactory.getApiService()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleConfig = AppearanceConfig().apply {
            leftButton = AMSTitleBar.ButtonType.BACK
            title = "Appearance"
            // Reads the private preference file; a missing "appTheme" key yields "0".
            val mode = requireContext()
                .getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                .getString("appTheme", "0")
                .toString()
            // "0", "Light" and any unknown value all give LIGHT, so only "Dark" and "Default"
            // preselect another mode.
            selectedTheme = when {
                mode == "0" -> ThemeConfig.ThemeMode.LIGHT
                "Light" == mode -> ThemeConfig.ThemeMode.LIGHT
                mode == "Dark" -> ThemeConfig.ThemeMode.DARK
                mode == "Default" -> ThemeConfig.ThemeMode.DEFAULT
                else -> ThemeConfig.ThemeMode.LIGHT
            }
        }

        // themes and themeNames pair up by index, for example DEFAULT at index 1 with "Use device
        // theme", so reordering one list means reordering the other.
        val themes = listOf(
            ThemeConfig.ThemeMode.LIGHT,
            ThemeConfig.ThemeMode.DEFAULT,
            ThemeConfig.ThemeMode.DARK
        )
        val themeNames = listOf(
            "Light",
            "Use device theme",
            "Dark"
        )
        // Both the listener and the action keep a reference to this fragment so they can act on it
        // later.
        val listener = AppearanceTitleBarListener(this)
        val themeChangeAction = ThemeChangeAction(this)

        val appearanceView = binding.amsAppearanceView
        // Uses the theme applied now, not the preference read above, so the palette matches the
        // rest of the app even if the two differ.
        val selectedMode = AppColors.themeMode
        appearanceView.run {
            // Only DARK gets the dark palette (darkSurface, gray65, white text, black surface);
            // LIGHT and DEFAULT both use the light one.
            backgroundColor = if (selectedMode == ThemeConfig.ThemeMode.DARK) AppColors.darkSurface else AppColors.gray249
            borderColor = if (selectedMode == ThemeConfig.ThemeMode.DARK) AppColors.gray65 else AppColors.gray235
            textColor = if (selectedMode == ThemeConfig.ThemeMode.DARK) AppColors.white else AppColors.darkSurfaceDeep
            surfaceColor = if (selectedMode == ThemeConfig.ThemeMode.DARK) AppColors.black else AppColors.white
        }

        appearanceView.run {
            // The title bar is initialised before its button, heading and listener are set.
            amsTitleBar.initTitleBar()

            // titleConfig sets BACK above, so NONE is used only if that assignment is removed.
            val buttonType = titleConfig.leftButton ?: AMSTitleBar.ButtonType.NONE

                amsTitleBar.setLeftButton(buttonType)

            amsTitleBar.setTitleBarHeading(titleConfig.title)

            amsTitleBar.setTitleBarListener(
                TitleBarListenerAdapter(listener)
            )
        }

        // Must run after the colour block above, because it copies the backgroundColor set there,
        // as an ARGB int.
        appearanceView.amsComposeView.setBackgroundColor(
            appearanceView.backgroundColor.toArgb()
        )
        val contentLambda = AppearanceContent(
            appearanceView,
            titleConfig,
            themes,
            themeNames,
            themeChangeAction
        )
        appearanceView.amsComposeView.setContent(
            composableLambdaInstance(-246843384, true, contentLambda)
        )
    }
}
