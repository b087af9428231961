package app.config2

/**
 * The remote settings the chat and broadcast screens read, taken from [FeatureRegistry]'s configs.
 */
object AppConfig {
    fun isRestricted(): Boolean = FeatureRegistry.isRestricted()

    fun getBroadcastConfig(): BroadcastConfig = FeatureRegistry.getBroadcastConfig()

    /**
     * Messages a woman who has not verified may send a day before the verify bar shows: the same
     * server-configured limit the sending counts against (AccountHelper's not_verify_female_msg_limit).
     */
    @JvmStatic
    fun getUnverifiedSendLimit(): Int = app.account.AccountHelper.getNotVerifyFemaleSendMsgLimit()
}
