// Stands for a modifier of the maker's view library under the shrinker's name (o7.e_2.a), applied to a grid cell's
// padded modifier; what it adds can't be had, so the cell keeps its modifier as given.
package o7

import androidx.compose.ui.Modifier

object e_2 {
    fun a(modifier: Modifier): Modifier = modifier
}
