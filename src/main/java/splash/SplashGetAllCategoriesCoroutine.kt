package splash

class SplashGetAllCategoriesCoroutine(
    private val viewModel: SplashViewModel,
    private val input:String
) {

    suspend fun run() {
        // Uses setValue, so run must be called on the main thread.
        viewModel.categoriesResult.value = viewModel.repository.getAllCategories(input)
    }
}
