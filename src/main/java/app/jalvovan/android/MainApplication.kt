/*
 * Opens the MY_NEW_PREFERENCES store, reads the saved client ID and secret with empty-string
 * defaults, then installs MultiDex.
 */
package app.jalvovan.android

import android.content.SharedPreferences

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import java.util.Locale

open class MainApplication : MultiDexApplication() {

    /**
     * Set in onCreate; any access before that throws.
     */
    lateinit var prefs: SharedPreferences

    final override fun onCreate() {
        super.onCreate()
        prefs = applicationContext.getSharedPreferences(
            "MY_NEW_PREFERENCES", MODE_PRIVATE
        )
        val amsClientID= prefs.getString("AMS_CLIENT_ID", "")
        val amsClientSecret= prefs.getString("AMS_CLIENT_SECRET", "")

        MultiDex.install(this)

        val registeredLanguage = Locale.getDefault().language

    }

}
