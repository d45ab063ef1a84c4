/*
 * Runs a tag search with the token and query parameters as given, and stores the resulting state
 * in tagsSearchResult.
 */
package splash

class SplashGetAllTagsSearchCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken:String,
    private val queryParams: Map<String, String>
) {

    suspend fun run() {
        viewModel.tagsSearchResult.value = viewModel.repository.getAllTagsSearch(masterToken, queryParams)
    }
}
