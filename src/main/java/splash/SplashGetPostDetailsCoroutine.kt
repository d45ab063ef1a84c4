/*
 * Fetches one post's details and stores the state in postDetailsResult. Because the class is a
 * suspend function of a CoroutineScope, an instance can be handed to a coroutine builder, and
 * invoke ignores the scope.
 */
package splash

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SplashGetPostDetailsCoroutine(
    private val viewModel: SplashViewModel,
    private val masterToken:String,
    private val postId:String,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        // The repository takes the post id first and the token second, the reverse of the
        // constructor order.
        viewModel.postDetailsResult.value = viewModel.repository.getPostDetails(postId, masterToken)
    }
}
