/*
 * Handles the master-token request result. On success it saves the access token to shared
 * preferences and to AppConfig, then asks the view model to fetch settings with it. Any other
 * state, whether an error or not, sends the splash screen to its retry screen.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.jalvovan.android.network.response.MasterTokenResponse
import config.AppConfig
import data.PagesState

class MasterTokenObserver(val fragment: SplashFragment) : Observer<PagesState<*>> {

    override fun onChanged(pagesState: PagesState<*>) {
        if (pagesState is PagesState.Success<*>) {
            val response = pagesState.value as MasterTokenResponse?
            val editor =
                fragment.requireContext()
                    .getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit()
            editor.putString("masterToken", response!!.access_token)
            editor.apply()
            AppConfig.masterToken = response.access_token
            fragment.getViewModel().fetchSettings(response.access_token)
        } else if (pagesState is PagesState.Error<*>) {
            SplashFragment.openRetryScreen(fragment)
        } else {
            SplashFragment.openRetryScreen(fragment)
        }
    }
}
