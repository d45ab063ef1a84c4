package state

import android.content.Context
import config.AppConfig
import prefs.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Locale

/** State shared by the screens for the life of the process. */
object AppState {
    var config: AppConfig = AppConfig
    var lightIconUrl = ""
    var boldIconUrl = ""
    var regularIconUrl = ""
    var flaticonIconUrl = ""
    /** Set once a site has been picked; the site selector is then not offered again. */
    var multiSiteChecked = false
    /**
     * isMultiSiteSwitched is the same flag under another name.
     */
    var isMultiSiteSwitched by this::multiSiteChecked

    /**
     * This replaces only the reference; saveCredentials writes to AppConfig directly.
     */
    fun init(config: AppConfig) { this.config = config }

    /** Keeps the client credentials for this run and in preferences. */
    fun saveCredentials(context: Context, clientId: String, clientSecret: String) {
        AppConfig.clientId = clientId
        AppConfig.clientSecret = clientSecret
        PreferenceHelper.saveValue(context, clientId, "client_id")
        PreferenceHelper.saveValue(context, clientSecret, "client_secret")
    }

    /** "2024-05-01T10:00:00.000Z" -> "1 May 2024"; null when it can't be read. */
    fun formatDate(date: String?): String? = try {
        // Pattern letter Z accepts only offsets like +0000, so a literal "Z" is rewritten first. A
        // null date fails at !! and gives null. The output uses the device locale.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(date!!.replace("Z", "+0000"))
            ?.let { SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(it) }
    } catch (e: Exception) { null }
}
