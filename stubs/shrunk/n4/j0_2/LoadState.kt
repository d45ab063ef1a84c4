// Stands for the shrinker's names of paging's LoadState kinds: a_2 Error, b_2 Loading, c_2 NotLoading.
package n4.j0_2

typealias a_2 = androidx.paging.LoadState.Error
typealias b_2 = androidx.paging.LoadState.Loading
typealias c_2 = androidx.paging.LoadState.NotLoading
