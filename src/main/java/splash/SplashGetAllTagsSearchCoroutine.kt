package splash

class SplashGetAllTagsSearchCoroutine(
    private val viewModel: SplashViewModel,
    private val query:String,
    private val headers: Map<String, String>
) {

    suspend fun run() {
        // Uses setValue, so run must be called on the main thread only.
        viewModel.tagsSearchResult.value = viewModel.repository.getAllTagsSearch(query, headers)
    }
}
