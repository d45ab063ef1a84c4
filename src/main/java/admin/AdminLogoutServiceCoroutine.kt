/*
 * Sends a logout request with a freshly built header map and publishes the Retrofit response to
 * the view model's logoutResult LiveData.
 */
package admin

import config.AppConfig

class AdminLogoutServiceCoroutine(
    private val viewModel: AdminViewModel) {
    suspend fun run() {

        viewModel.logoutResult.value = viewModel.api.logout(HashMap<String,String>().apply {
            put("Authorization", "Bearer ${AppConfig.bearerToken}")
            put("key", "YOUR_API_KEY")
            put("Content-Type", "application/json")
            put("X-App-Device-Type", "android")
        })

    }
}
