package j6

class SplashGetPostDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val postId:String,
    private val input:String
) {

    suspend fun run() {
        // Uses setValue, so run must be called on the main thread.
        viewModel.postDetailsResult.value = viewModel.repository.getPostDetails(postId, input)
    }
}
