package app.callbacks

import app.jalvovan.android.network.response.Content

/** Orders a page's content blocks by their position; blocks without one come first. */
class ContentOrderComparator : Comparator<Content> {
    /**
     * compareValues puts null positions before any number. Equal positions compare as equal.
     */
    override fun compare(a: Content, b: Content) = compareValues(a.position, b.position)
}
