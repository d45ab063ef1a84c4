package chat

/** What the chat view needs to open a conversation: the chat service type, the user and the service's keys. */
class ChatConfig(
    val chatType: Int,
    val userId: String?,
    val userName: String?,
    val userEmail: String?,
    val userPhone: String?,
    val appId: String,
    val apiKey: String
) {
    /** The signed-in user and the chat type of this run. */
    object ChatConfigState {
        /**
         * These are process-wide, shared by every screen, and hold 0 and nulls until set.
         */
        var chatType = 0
        var userId: String? = null
        var userName: String? = null
        var userEmail: String? = null
        var userPhone: String? = null
    }
}
