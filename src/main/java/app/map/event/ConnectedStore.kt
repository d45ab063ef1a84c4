package app.map.event

/** One connected store as the multi-site picker shows it, and what picking it hands back: its credentials and display flags. */
class ConnectedStore {
    var clientId: String? = null
    var clientSecret: String? = null
    var countryIso: String? = null
    var countryName: String? = null
    var appName: String? = null
    var appId: String? = null
    var siteUrl: String? = null
    var imageUrl: String? = null
    /**
     * Boxed display flags, so an unset value reads as null.
     */
    var isParent: Int? = null
    var showAppIcon: Int? = null
    var showAppName: Int? = null
    var showCountryFlag: Int? = null
    var showCountryName: Int? = null
    var showSiteUrl: Int? = null
    /**
     * The selection flag alone is a plain Boolean, starting false. The other fields stay null
     * until set.
     */
    var selected = false
}
