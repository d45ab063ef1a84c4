// Material's pull-to-refresh in compiled form: rememberPullRefreshState (with its default thresholds) and
// PullRefreshIndicator (colours packed as Long, $default mask).
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package compiled

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object MaterialPullRefresh {
    /** The state is handed back untyped: material marks its type experimental. */
    fun rememberPullRefreshState(refreshing: Boolean, onRefresh: Any, composer: Composer): Any =
        @Suppress("UNCHECKED_CAST") value(composer) { rememberPullRefreshState(refreshing, onRefresh as () -> Unit) }

    fun pullRefreshIndicator(
        refreshing: Boolean, state: Any, modifier: Modifier?, backgroundColor: Long, contentColor: Long,
        scale: Boolean, composer: Composer, changed: Int, default: Int
    ) = emit(composer) {
        val background = if (default.hasBit(3)) MaterialTheme.colors.surface else color(backgroundColor)
        PullRefreshIndicator(
            refreshing, state as PullRefreshState, if (default.hasBit(2)) Modifier else modifier!!, background,
            if (default.hasBit(4)) contentColorFor(background) else color(contentColor), if (default.hasBit(5)) false else scale
        )
    }
}
