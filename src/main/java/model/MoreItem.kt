package model

/** An entry of the "more" sheet; the sheet shows it by its title. */
class MoreItem(val title: String?, val iconUrl: String?) {
    /**
     * A null title shows as an empty string, never as "null".
     */
    override fun toString() = title ?: ""
}
