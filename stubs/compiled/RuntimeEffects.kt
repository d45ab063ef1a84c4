// Compose runtime's effects in compiled form: launchedEffect(key, block, composer) is LaunchedEffect(key, block).
package compiled

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

object RuntimeEffects {
    fun launchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) = emit(composer) { LaunchedEffect(key, block) }
}
