/*
 * Starts the app: it sets the Sentry environment, applies the saved language, records the device
 * ID and, if the launching intent carries client credentials, saves them and flags AppConfig. It
 * then inflates the layout, adds SplashFragment and draws edge to edge, turning system bar insets
 * into margins on the root layout.
 */
package app.jalvovan.android

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit

import app.jalvovan.android.base.BaseActivity

import app.callbacks.SplashFragment
import config.AppConfig
import state.AppState

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid

class MainActivity : BaseActivity() {

    /**
     * Bound in onCreate right after setContentView; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var clParent: ConstraintLayout
    lateinit var imagesGroup: Group

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Map the app environment to the name reported to Sentry
        var sentryEnvironment = AppConfig.environment
        // Only "live" is renamed, to "production"; every other value, listed or not, passes
        // through unchanged.
        when (sentryEnvironment) {
            "dev" -> sentryEnvironment = "dev"
            "live" -> sentryEnvironment = "production"
            "test" -> sentryEnvironment = "test"
            "stage" -> sentryEnvironment = "stage"
        }

        SentryAndroid.init(this) {
            it.dsn = "https://examplePublicKey@o0.ingest.sentry.io/0"
            it.environment = sentryEnvironment
        }

        Sentry.configureScope { }
        Sentry.configureScope { }

        // On API 31 and up the starting theme and splash screen are set before super.onCreate, as
        // the splash screen library requires; older versions skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.Theme_App_Starting) // Set true theme
            installSplashScreen()
        }

        super.onCreate(savedInstanceState)

        val pref = getSharedPreferences(
            "CMS_SHARED_PREFERENCES", MODE_PRIVATE
        )

        // Runs before setContentView so the layout inflates in the chosen locale; a missing key
        // gives "0", which means use the saved default language.
        applyLanguage(pref.getString("langLocal", "0").toString())

        AppConfig.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        try {
            // Saving needs AmsClientID present and a non-empty ID and secret; if any of the three
            // extras is absent, !! throws and the catch skips the whole block.
            if (intent != null && intent.extras != null) {
                val extras = intent.extras
                if (extras!!.containsKey("AmsClientID")) {
                    val clientID = intent.getStringExtra("AmsClientID")!!
                    val clientSecret = intent.getStringExtra("AmsClientSecret")!!
                    val environment = intent.getStringExtra("AMSEnvironment")!!
                    if (clientID.isNotEmpty() && clientSecret.isNotEmpty()) {

                        AppState.saveCredentials(this,clientID,clientSecret)
                        AppConfig.environment = environment
                        AppConfig.credentialsSet = true
                    }
                }

            }
        } catch (e: Exception) {
        }

        setContentView(R.layout.activity_main)

        clParent = requireViewById(R.id.root_main_activity)
        imagesGroup = requireViewById(R.id.images_group)

        supportFragmentManager.commit {
            add(R.id.container, SplashFragment())
        }

        // Together with the transparent status bar and setDecorFitsSystemWindows(false), this
        // draws content under the system bars with dark status icons; the listener below moves it
        // back inside.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val visibleFrame: Rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(visibleFrame)

        // System bar insets become margins, e.g. a 63px status bar and 126px navigation bar give
        // topMargin 63 and bottomMargin 126; insets are returned unconsumed so children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(clParent) { v, insets ->

            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            val winInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updateLayoutParams<MarginLayoutParams>() {
                topMargin = winInsets.top
                bottomMargin = winInsets.bottom
                leftMargin = winInsets.left
                rightMargin = winInsets.right
            }

            v.layoutParams = params


            insets
        }
    }


}
