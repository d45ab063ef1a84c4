package naming

/** Names of the realtime channels. */
object ChannelNames {
    /** The channel of one device: the site sends this device's events on it once its user signs in. */
    fun forDevice(prefix: String, androidId: String): String = "$prefix.$androidId"
}
