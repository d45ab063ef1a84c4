/*
 * Mutable model of one content block on a page, filled field by field and then read back. The type
 * field picks the kind of block from ItemType, while the other fields hold text, links, styles,
 * nested attributes and media settings. Each setter writes its field directly with no checks,
 * except setColumns, which keeps the current count when given null.
 */
package app.pagelist

import app.sort.MenuItem
import app.model.BackgroundSpec

class PageItem {
    /**
     * A new item counts as TEXT until setItemType changes it.
     */
    var type: ItemType = ItemType.TEXT
    /**
     * A val with no setter, so it keeps its initial value for the whole life of the object.
     */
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
     * Defaults to 2. For example, setColumns(null) leaves it at 2, while setColumns(3) makes it 3.
     */
    var columns: Int = 2
    /**
     * Starts false, so a new item is not marked visible until something sets it.
     */
    var visible: Boolean = false
    var lineHeight: Float? = null
    var letterSpacing: Float? = null

    // A content block as the detail screen fills it: text in title, link in url and href (its target), categories
    // in children, tags in extras, attributes in subItems.
    @JvmField var adId: String? = null
    @JvmField var adName: String? = null
    @JvmField var buttonColor: BackgroundSpec? = null
    @JvmField var textColor: BackgroundSpec? = null
    @JvmField var separatorColor: BackgroundSpec? = null
    @JvmField var itemHeight: String? = null
    @JvmField var galleryImages: List<String> = emptyList()
    @JvmField var aspectRatio: String? = null
    @JvmField var imageShape: String? = null
    @JvmField var centerCrop = false
    @JvmField var showAsList = false
    @JvmField var attributesAdded = false
    @JvmField var imageUrl: String? = null
    @JvmField var featured = false
    @JvmField var publishDate: String? = null
    @JvmField var authorName: String? = null
    /**
     * Both video dimensions stay at 0f until their setters are called.
     */
    @JvmField var videoHeight = 0f
    @JvmField var videoWidth = 0f
    @JvmField var textAlignment = 0
    /**
     * itemUrl and itemTarget are read-only views of url and href, so they change whenever those
     * fields are set.
     */
    val itemUrl get() = url
    val itemTarget get() = href
    fun setItemType(t: ItemType) { type = t }
    fun setItemText(t: String?) { title = t }
    fun setItemUrl(u: String?) { url = u }
    fun setLinkTarget(t: String?) { href = t }
    fun setColumns(c: Int?) { columns = c ?: columns }
    /**
     * setAttributes, setCategories and setTags store the given list itself, so later changes to
     * that list show through the item.
     */
    fun setAttributes(a: ArrayList<PageNode>) { subItems = a }
    fun setCategories(c: ArrayList<MenuItem>) { children = c }
    fun setTags(t: ArrayList<MenuItem>) { extras = t }
    fun setAdId(v: String?) { adId = v }
    fun setAdName(v: String?) { adName = v }
    fun setButtonColor(v: BackgroundSpec?) { buttonColor = v }
    fun setTextColor(v: BackgroundSpec?) { textColor = v }
    fun setSeparatorColor(v: BackgroundSpec?) { separatorColor = v }
    fun setItemHeight(v: String?) { itemHeight = v }
    fun setGalleryImages(v: List<String>) { galleryImages = v }
    fun setAspectRatio(v: String?) { aspectRatio = v }
    fun setImageShape(v: String?) { imageShape = v }
    fun setCenterCrop(v: Boolean) { centerCrop = v }
    fun setShowAsList(v: Boolean) { showAsList = v }
    fun setAttributesAdded(v: Boolean) { attributesAdded = v }
    fun setImageUrl(v: String?) { imageUrl = v }
    fun setFeatured(v: Boolean) { featured = v }
    fun setPublishDate(v: String?) { publishDate = v }
    fun setAuthorName(v: String?) { authorName = v }
    fun setVideoHeight(v: Float) { videoHeight = v }
    fun setVideoWidth(v: Float) { videoWidth = v }
    fun setTextAlignment(v: Int) { textAlignment = v }

    /**
     * The order of the constants fixes their ordinals, so inserting one shifts the ordinal of
     * every constant after it.
     */
    enum class ItemType {
        TITLE, HEADING, TEXT, IMAGE, GALLERY, GALLERYPOSTS, CODE, BUTTON, SPACER, SEPARATOR, DATE,
        FEATURE_IMAGE, POST_HEADING, TAG_LIST, WEBVIEW, VIDEO, YOUTUBE_VIDEO, FACEBOOK_VIDEO, VIMEO_VIDEO,
        ATTRIBUTES, BANNERADS, CUSTOMADS
    }
}
