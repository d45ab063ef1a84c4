/*
 * Builds SplashViewModel for BaseFragment from a repository typed as BaseRepository.
 * isAssignableFrom accepts SplashViewModel or any supertype, and any other class throws
 * IllegalArgumentException.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import splash.repository.SplashRepository
import splash.SplashViewModel

class SplashViewModelFactory(
    val repository: BaseRepository,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SplashViewModel(repository as SplashRepository) as T
        }
        throw IllegalArgumentException("------ViewModel Class not found!")
    }
}
