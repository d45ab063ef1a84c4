package app.callbacks

import androidx.lifecycle.Observer
import app.jalvovan.android.network.response.InitApiResponse
import config.AppConfig
import data.CategoryRepository
import data.PagesState

/**
 * The init call runs only when settings are cached: the same implementation version keeps them and goes on to the
 * update check, another one fetches the settings again; an invalid token is refreshed, any other failure goes on
 * with the cached settings.
 */
class InitApiObserver(private val fragment: SplashFragment) : Observer<PagesState<InitApiResponse>> {
    override fun onChanged(value: PagesState<InitApiResponse>) {
        // Read anew on each result. A null cache never matches the fetched implementation version.
        val cached = CategoryRepository.getInstance().loadSettings(fragment.requireContext())
        when {
            value is PagesState.Success && cached?.implementationVersion != value.value.implementationVersion ->
                fragment.getViewModel().fetchSettings(AppConfig.masterToken)
            // Only status 419 refreshes the token. Any other error falls through to the update
            // check.
            value is PagesState.Error && value.code == 419 -> fragment.getViewModel().refreshMasterToken()
            else -> SplashFragment.checkForcedUpdate(fragment)
        }
    }
}
