package menu

/** One entry of the bottom menu or of its "more" sheet. */
class BottomMenuItemConfig {
    var showLabels = true
    var iconColorSet = false
    var iconUrl: String? = null
    var title: String? = null
    /**
     * This is an Int, not a Boolean; null means it was never set.
     */
    var isDefault: Int? = null

    /**
     * Each with-method returns this same object, so calls chain on one instance.
     */
    fun withShowLabels(value: Boolean) = apply { showLabels = value }
    fun withIconColor(value: Boolean) = apply { iconColorSet = value }
    fun withIconUrl(value: String?) = apply { iconUrl = value }
    fun withTitle(value: String?) = apply { title = value }
    fun withDefault(value: Int?) = apply { isDefault = value }
}
