// Stands for the shrinker's name of Compose runtime's effects file (s0.l0_2): d(key, block, composer) is
// LaunchedEffect(key, block) in compiled form.
package s0

import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

object l0_2 {
    fun d(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: j_2) = emit(composer) { LaunchedEffect(key, block) }
}
