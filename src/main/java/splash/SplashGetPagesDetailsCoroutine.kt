/*
 * Fetches one page's details and stores the state in pagesDetailsResult. Because the class is a
 * suspend function of a CoroutineScope, an instance can be handed to a coroutine builder, and
 * invoke ignores the scope.
 */
package splash

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SplashGetPagesDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken:String,
    private val pageId:String,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The repository takes the page id first and the token second, the reverse of the
        // constructor order.
        viewModel.pagesDetailsResult.value = viewModel.repository.getPagesDetails(pageId, masterToken)
    }
}
