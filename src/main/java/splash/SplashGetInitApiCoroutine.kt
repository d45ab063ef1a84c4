/*
 * Awaits the init API response for a master token and stores its state in initApiResult.
 */
package splash

class SplashGetInitApiCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken:String
) {

    suspend fun run() {
        viewModel.initApiResult.value = viewModel.repository.getInitApi(masterToken)
    }
}
