/*
 * Awaits the category list for a master token and stores the resulting state in categoriesResult.
 */
package splash

class SplashGetAllCategoriesCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken:String
) {

    suspend fun run() {
        viewModel.categoriesResult.value = viewModel.repository.getAllCategories(masterToken)
    }
}
