package app.chat.im

/**
 * The IM client as the session code reaches it: the service, the message listener hub and the
 * conversation store of ImManager.
 */
object ImClient {
    @JvmStatic
    fun getService(): ImManager = ImManager.getInstance()

    @JvmStatic
    fun getAdvancedMsgListener() = ImManager.getAdvancedMsgListener()

    @JvmStatic
    fun getConversationManager() = ImManager.getConversationManager()
}
