package app.pagelist

/**
 * Tree node for a page entry; children nest further pages under it.
 */
class PageNode {
    var name: String? = null
    var url: String? = null
    var children: ArrayList<PageNode> = arrayListOf()
}
