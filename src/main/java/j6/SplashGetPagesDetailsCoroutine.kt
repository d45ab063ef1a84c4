package j6

class SplashGetPagesDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val pageId:String,
    private val input:String
) {
    suspend fun run() {
        // Uses setValue, so run must be called on the main thread.
        viewModel.pagesDetailsResult.value = viewModel.repository.getPagesDetails(pageId, input)
    }
}
