// Stands for the shrinker's name of material's PullRefreshIndicator in compiled form (o0.f_2.a: colours packed as
// Long, $default mask); rememberPullRefreshState (b1.c_2.g) is in b1/.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package o0

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.Modifier
import s0.color
import s0.d
import s0.emit

object f_2 {
    fun a(
        refreshing: Boolean, state: Any, modifier: Modifier?, backgroundColor: Long, contentColor: Long,
        scale: Boolean, composer: s0.j_2, changed: Int, default: Int
    ) = emit(composer) {
        val background = if (default.d(3)) MaterialTheme.colors.surface else color(backgroundColor)
        PullRefreshIndicator(
            refreshing, state as PullRefreshState, if (default.d(2)) Modifier else modifier!!, background,
            if (default.d(4)) contentColorFor(background) else color(contentColor), if (default.d(5)) false else scale
        )
    }
}
