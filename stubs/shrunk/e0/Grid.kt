// Stands for the shrinker's names of Compose foundation's lazy grids: e0.m0_2 LazyGridScope, e0.u_2
// LazyGridItemScope.
package e0

import androidx.compose.foundation.lazy.grid.items
import s0.composableAs

typealias m0_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
typealias u_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope

/** LazyGridScope.items(count, itemContent) in its static $default form (`m0_2.b`, which Kotlin can't reach through
 *  an interface's name: the caller writes `e0.b`). */
@Suppress("UNCHECKED_CAST")
fun b(scope: m0_2, count: Int, itemContent: Any) =
    scope.items(count, itemContent = itemContent.composableAs<@androidx.compose.runtime.Composable u_2.(Int) -> Unit>())
