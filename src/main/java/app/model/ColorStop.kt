package app.model

/** One colour of a background: a "#rrggbb" colour, its alpha (0..1) and its location ("25" or "25%"). */
class ColorStop {
    /**
     * Null until set; withColor and the hex setter both write here.
     */
    var color: String? = null
    var alpha: Float? = null
    var location: String? = null

    /** The settings call the colour its hex. */
    var hex: String?
        get() = color
        set(value) { color = value }

    fun withColor(value: String?) = apply { color = value }

    /**
     * Writes alpha directly, so a value outside 0..1 or null is stored unchecked.
     */
    fun withOpacity(value: Float?) = apply { alpha = value }
}
