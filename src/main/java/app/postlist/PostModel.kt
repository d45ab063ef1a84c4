/*
 * Serializable post data read by the card composables: optional texts and URLs, layout defaults
 * ("soft_corner" shape, "1:1" ratio) and display flags.
 */
package app.postlist

import java.io.Serializable
import java.util.ArrayList

class PostModel : Serializable {
    var title: String? = null
    var excerpt: String? = null
    var body: String? = null
    var summary: String? = null
    var date: String? = null
    var thumbnailUrl: String? = null
    var imageUrl: String? = null
    var shape = "soft_corner"
    var aspectRatio = "1:1"
    var author: String? = null
    var featured = false
    var id: String? = null
    /**
     * postId is computed on each read, so it always mirrors id.
     */
    val postId get() = id
    var showTitle = true
    var showAuthor = true
    /**
     * This is read-only and initialised to true, so it is always true.
     */
    val showThumbnail = true
    var compactLayout = true
    val rows: ArrayList<Any> = ArrayList()
    val filterItems: ArrayList<Any> = ArrayList()
}
