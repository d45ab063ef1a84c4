package app.model

/** A background from the settings: gradient type (1 plain, 2 linear, 3 circle), angle and colour stops. */
class BackgroundSpec {
    var angle: Float? = null
    var gradientType: Int? = null
    var colorStops: List<ColorStop>? = null

    /** Other names the code reads the same values under. */
    var type: Int?
        get() = gradientType
        set(value) { gradientType = value }
    /**
     * colors and type read and write the same backing fields as colorStops and gradientType, so
     * setting either name updates both.
     */
    var colors: List<ColorStop>?
        get() = colorStops
        set(value) { colorStops = value }

    /** Collects the values of the next spec; build() hands them over. */
    object Builder {
        var angle: Float? = null
        var gradientType: Int? = null
        var colorStops: List<ColorStop>? = null

        /**
         * Builder is a single shared object, so values set for one spec carry into the next build
         * until overwritten.
         */
        fun build() = BackgroundSpec().also {
            it.angle = angle
            it.gradientType = gradientType
            it.colorStops = colorStops
        }
    }
}
