/*
 * Awaits every page for a master token and stores the resulting state in pagesListResult.
 */
package splash

class SplashGetAllPagesCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken:String
) {

    suspend fun run() {
        viewModel.pagesListResult.value = viewModel.repository.getAllPages(masterToken)
    }
}
