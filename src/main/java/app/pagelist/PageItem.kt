package app.pagelist

import app.sort.MenuItem
import app.model.BackgroundSpec

/**
 * key is always empty; it is a val with no other assignment.
 */
class PageItem {
    var type: ItemType = ItemType.TEXT
    val key: String = ""
    var title: String? = null
    var body: String? = null
    var level: Int? = null
    var url: String? = null
    var script: String? = null
    var style: BackgroundSpec? = null
    var hoverStyle: BackgroundSpec? = null
    var enabled: Boolean = true
    var tags: List<String> = ArrayList()
    var bold: Boolean = false
    var italic: Boolean = false
    var prefix: String? = null
    var label: String? = null
    var colorHex: String? = null
    var alt: String? = null
    var caption: String? = null
    var tooltip: String? = null
    var href: String? = null
    var subItems: ArrayList<PageNode> = arrayListOf()
    var children: ArrayList<MenuItem> = arrayListOf()
    var padding: BackgroundSpec? = null
    var extras: ArrayList<MenuItem> = arrayListOf()
    /**
     * Defaults to two columns.
     */
    var columns: Int = 2
    /**
     * Items start hidden.
     */
    var visible: Boolean = false
    var lineHeight: Float? = null
    var letterSpacing: Float? = null

    enum class ItemType {
        TITLE, HEADING, TEXT, IMAGE, GALLERY, GALLERYPOSTS, CODE, BUTTON, SPACER, SEPARATOR, DATE,
        FEATURE_IMAGE, POST_HEADING, TAG_LIST, WEBVIEW, VIDEO, YOUTUBE_VIDEO, FACEBOOK_VIDEO, VIMEO_VIDEO,
        ATTRIBUTES, BANNERADS, CUSTOMADS
    }
}
