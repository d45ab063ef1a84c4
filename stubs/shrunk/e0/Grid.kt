// Stands for the shrinker's names of Compose foundation's lazy grids: e0.m0_2 LazyGridScope, e0.u_2
// LazyGridItemScope.
package e0

typealias m0_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
typealias u_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
