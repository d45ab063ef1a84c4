package app.pagelist

/**
 * Tree node for a page entry; children nest further pages under it.
 */
class PageNode {
    var name: String? = null
    var url: String? = null
    var children: ArrayList<PageNode> = arrayListOf()

    // An attribute or term of a post: its label in name, its icon in url, its terms as children.
    fun setLabel(v: String?) { name = v }
    fun setIconPath(v: String?) { url = v }
    fun getIconPath() = url
    fun setTerms(v: ArrayList<PageNode>) { children = v }
}
