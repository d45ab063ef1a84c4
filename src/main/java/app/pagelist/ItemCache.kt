package app.pagelist

/**
 * Page items keyed by integer.
 */
class ItemCache {
    val entries: HashMap<Int, PageItem> = HashMap()
}
