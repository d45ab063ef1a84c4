// Stands for the shrinker's name of Compose foundation's LazyColumn in compiled form (d0.a_2.a).
package d0

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import s0.d
import s0.emit

object a_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Any, composer: s0.j_2, changed: Int, default: Int
    ) = emit(composer) {
        val reverse = if (default.d(3)) false else reverseLayout
        LazyColumn(
            if (default.d(0)) Modifier else modifier!!,
            if (default.d(1)) rememberLazyListState() else state!!,
            if (default.d(2)) PaddingValues(0.dp) else contentPadding!!,
            reverse,
            if (!default.d(4)) verticalArrangement!! else if (reverse) Arrangement.Bottom else Arrangement.Top,
            if (default.d(5)) Alignment.Start else horizontalAlignment!!,
            if (default.d(6)) ScrollableDefaults.flingBehavior() else flingBehavior!!,
            if (default.d(7)) true else userScrollEnabled,
            content = content as LazyListScope.() -> Unit
        )
    }
}
