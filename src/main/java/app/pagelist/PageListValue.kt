package app.pagelist

/**
 * Tree node for a page; children nest pages, and label defaults to an empty string rather than
 * null.
 */
class PageListValue {

    @JvmField
    var url: String? = null

    @JvmField
    var title: String? = null

    @JvmField
    var description: String? = null

    /**
     * May be null as well as empty, so readers must handle both.
     */
    @JvmField
    var children: List<PageListValue>? = null

    /**
     * Never null, so imageUrl is an empty string when no label was set.
     */
    @JvmField
    var label: String = ""

    /** A category's image: the category screen keeps its URL in label. */
    val imageUrl: String get() = label
}
