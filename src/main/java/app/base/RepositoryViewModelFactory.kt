/*
 * Builds AdminViewModel from the given ApiService when the requested class is AdminViewModel or
 * one of its supertypes, and throws IllegalArgumentException for any other class.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.ApiService
import admin.AdminViewModel

class RepositoryViewModelFactory(
    val repository: ApiService,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AdminViewModel::class.java)) {
            return AdminViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
