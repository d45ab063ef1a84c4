/*
 * Chooses the first screen of the app. It shows the getting-started fragment on a first launch or
 * when no admin token is saved, and the logged-in fragment otherwise. The saved language is
 * applied before the layout is inflated. The stored token is copied into AppConfig.adminToken for
 * use elsewhere. When the activity is destroyed it stops LoginService if that service is running,
 * which disconnects its realtime client.
 */
package app.jalvovan.android.ui.activities

import android.app.ActivityManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import app.callbacks.GettingStartedFragment
import fragments.LoggedInFragment
import app.jalvovan.android.R
import app.jalvovan.android.base.BaseActivity
import app.jalvovan.android.services.LoginService
import config.AppConfig

class AuthActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPrefs: SharedPreferences =
            getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE)
        // Applied before setContentView so the layout inflates in that language. "0" is passed
        // when no language is saved.
        applyLanguage(sharedPrefs.getString("langLocal", "0").toString())
        setContentView(R.layout.activity_auth)

        val extra = intent.extras
        // With no extras, or with extras lacking FromStartUp, this stays true. Only FromStartUp
        // set to false leads to the token check.
        var isFirstLaunch = true

        try {
            if (extra != null) {
                isFirstLaunch = if (extra.containsKey("FromStartUp")) {
                    extra.getBoolean("FromStartUp")
                } else {
                    true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragmentManager = supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()

        if (isFirstLaunch) {
            fragmentTransaction.add(
                R.id.container, GettingStartedFragment(),
                null
            )

        } else {
            AppConfig.adminToken =
                getSharedPreferences("CMS_SHARED_PREFERENCES", MODE_PRIVATE).getString(
                    "admin_token", "0"
                ).toString()

            // Both an empty value and "0", the default when nothing is stored, count as not logged
            // in.
            if (AppConfig.adminToken == "" || AppConfig.adminToken == "0") {
                fragmentTransaction.add(
                    R.id.container, GettingStartedFragment(),
                    null
                )

            } else {
                fragmentTransaction.replace(
                    R.id.container,
                    LoggedInFragment()
                )


            }

        }


        fragmentTransaction.commit()
        var decorView: View = window.decorView

        // ORs in the light-status-bar flag, keeping the flags already set, so the status bar icons
        // draw dark.
        decorView
            .systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


    }

    override fun onDestroy() {
        var mServiceIntent = Intent(this@AuthActivity, LoginService::class.java)

        // The check runs only on API 26 and later. On older versions the service is never stopped
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var isBound = false
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // From API 26 this list holds only the caller's own services, which is enough to find
            // LoginService by class name.
            for (service in manager.getRunningServices(
                Integer.MAX_VALUE
            )) {
                if (LoginService::class.java.name == service.service.className) {
                    isBound = true
                    break
                }
            }

            if (isBound) {
                // Stopping the service runs LoginService.onDestroy, which disconnects its socket.
                stopService(mServiceIntent)
            }
        }

        super.onDestroy()

    }
}
