package app.postlist

import kotlin.jvm.internal.Lambda

/**
 * A post card's click: hands the card's post to the style's tap action.
 */
class PostCardClick(private val style: PostItemStyle, private val model: PostModel) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The post was fixed when the card was built; each tap passes that same post.
     */
    override fun invoke() {
        style.onClick(model)
    }
}
