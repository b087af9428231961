package app.main.core.media

import app.moment.draft.MomentSender

/**
 * Whether a moment post is still under way, so the editor does not send a second one.
 */
object PostStatusManager {
    /** A post is uploading or publishing right now. */
    @JvmStatic
    fun isBusy(): Boolean = MomentSender.instance.isSending

    /** An earlier post failed and waits to be sent again. */
    @JvmStatic
    fun isPending(): Boolean = MomentSender.instance.canResend
}
