// Stands for the shrinker's name of material's rememberPullRefreshState (b1.c_2.g), with its default thresholds.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package b1

import androidx.compose.material.pullrefresh.rememberPullRefreshState
import s0.value

object c_2 {
    /** The state is handed back untyped: material marks its type experimental. */
    fun g(refreshing: Boolean, onRefresh: Any, composer: s0.j_2): Any =
        @Suppress("UNCHECKED_CAST") value(composer) { rememberPullRefreshState(refreshing, onRefresh as () -> Unit) }
}
