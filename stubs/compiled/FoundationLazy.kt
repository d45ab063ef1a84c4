// Compose foundation's LazyColumn in compiled form: a parameter whose $default bit is set takes LazyColumn's own
// default.
package compiled

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FoundationLazy {
    @Suppress("UNCHECKED_CAST")
    fun lazyColumn(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Any, composer: Composer, changed: Int, default: Int
    ) = emit(composer) {
        val reverse = if (default.hasBit(3)) false else reverseLayout
        // The changed argument is dropped: LazyColumn runs through emit with 0 as its change bits,
        // while a compiled call to LazyColumn would hand the caller's bits on.
        LazyColumn(
            if (default.hasBit(0)) Modifier else modifier!!,
            if (default.hasBit(1)) rememberLazyListState() else state!!,
            if (default.hasBit(2)) PaddingValues(0.dp) else contentPadding!!,
            reverse,
            if (!default.hasBit(4)) verticalArrangement!! else if (reverse) Arrangement.Bottom else Arrangement.Top,
            if (default.hasBit(5)) Alignment.Start else horizontalAlignment!!,
            if (default.hasBit(6)) ScrollableDefaults.flingBehavior() else flingBehavior!!,
            if (default.hasBit(7)) true else userScrollEnabled,
            content = content as LazyListScope.() -> Unit
        )
    }
}
