package config

/**
 * The app's settings. The API base URL and the client credentials are settings: read from system
 * properties (site.api.url, site.client.id, site.client.secret) when given, else the defaults below,
 * which point at the site API stand-in on this machine; a test may set them directly.
 */
object AppConfig {
    const val PREF_KEY = "skipSignIn"
    const val PREF_VALUE = "1"
    const val DEFAULT_LANGUAGE_NAME = "English"

    /** Ends with a slash: paths such as "sign-in" are appended to it. */
    @JvmField var BASE_URL: String = System.getProperty("site.api.url", "http://localhost:8085/")
    @JvmField var clientId: String = System.getProperty("site.client.id", "cms-android-client")
    @JvmField var clientSecret: String = System.getProperty("site.client.secret", "cms-android-secret")
    /** The realtime (Pusher) server: realtime.host, realtime.port, realtime.tls; by default the stand-in here. */
    @JvmField var realtimeHost: String = System.getProperty("realtime.host", "localhost")
    /**
     * Integer.getInteger gives 6001 when the property is missing or not a number.
     */
    @JvmField var realtimePort: Int = Integer.getInteger("realtime.port", 6001)
    /**
     * Boolean.getBoolean is true only when the property equals "true", in any case. A missing or
     * other value turns TLS off.
     */
    @JvmField var realtimeTls: Boolean = java.lang.Boolean.getBoolean("realtime.tls")
    @JvmField var environment: String = "live"
    @JvmField var credentialsSet = false
    @JvmField var isDemo = false
    @JvmField var deviceId: String? = null
    /**
     * Both tokens start as "0". bearerToken passes adminToken on unchanged.
     */
    @JvmField var masterToken: String = "0"
    @JvmField var adminToken: String = "0"
    @JvmField var languageName: String = DEFAULT_LANGUAGE_NAME

    /** The device id sent as the UDID header. */
    val udid: String get() = deviceId ?: ""
    /** The admin sign-in token, sent as the bearer token. */
    val bearerToken: String get() = adminToken
    /**
     * Returns this same object, so a change made through it changes the settings everywhere.
     */
    val defaultConfig: AppConfig get() = this
}
