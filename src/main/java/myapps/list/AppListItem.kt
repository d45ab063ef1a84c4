package myapps.list

/**
 * Represents a MyApp item.
 * The logo URL is loaded into the app logo; app name, ID, and technology are displayed.
 */
class AppListItem {
    /**
     * Setter only stores the value.
     */
    var categoryName: String? = null
        set(value) {
            field = value
        }
    var appId: Int? = null

    var appLogoUrl: String? = null

    var appName: String? = null

    var technologyName: String? = null
    var appDescription: String? = null
}
