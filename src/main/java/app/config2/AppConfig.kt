package app.config2

/**
 * The remote settings the chat and broadcast screens read, taken from [FeatureRegistry]'s configs.
 */
object AppConfig {
    fun isRestricted(): Boolean = FeatureRegistry.isRestricted()

    fun getBroadcastConfig(): BroadcastConfig = FeatureRegistry.getBroadcastConfig()

    /**
     * Messages a user who has not verified may send in a chat before the verify bar shows: the
     * chat-income config's "unverified_send_limit", 3 while it is unset.
     */
    @JvmStatic
    fun getUnverifiedSendLimit(): Int =
        FeatureRegistry.getChatIncomeConfig().getValue("unverified_send_limit")?.toIntOrNull() ?: 3
}
