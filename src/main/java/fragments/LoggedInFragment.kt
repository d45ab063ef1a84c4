/*
 * Shows a single log-out button; a tap gets an AdminViewModel on a new API client, observes its
 * logoutResult, then starts the logout coroutine, and any result clears the stored and in-memory
 * admin token and swaps in GettingStartedFragment.
 */
package fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.RepositoryViewModelFactory
import app.callbacks.GettingStartedFragment
import app.jalvovan.android.R
import config.AppConfig
import core.ApiServiceFactory
import admin.AdminLogoutServiceCoroutine
import admin.AdminViewModel
import kotlinx.coroutines.launch

/** AuthActivity's screen while an admin is signed in: log out ends the session on the server, forgets the token and goes back to the start. */
class LoggedInFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        Button(inflater.context).apply { text = "Log out"; setOnClickListener { logOut() } }

    private fun logOut() {
        val model = ViewModelProvider(this, RepositoryViewModelFactory(ApiServiceFactory.create()))[AdminViewModel::class.java]
        // Registered before the launch so the result is caught; the emitted value is not
        // inspected, so every result ends the session locally.
        model.logoutResult.observe(viewLifecycleOwner) {
            requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().remove("admin_token").apply()
            // "0" is AppConfig's initial adminToken, the signed-out value.
            AppConfig.adminToken = "0"
            parentFragmentManager.beginTransaction().replace(R.id.container, GettingStartedFragment()).commit()
        }
        lifecycleScope.launch { AdminLogoutServiceCoroutine(model).run() }
    }
}
