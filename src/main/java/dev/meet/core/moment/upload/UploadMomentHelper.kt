package dev.meet.core.moment.upload

import app.moment.draft.MomentSender

/**
 * Whether a moment is being sent now, or waits to be sent again (MomentSender's state).
 */
class UploadMomentHelper private constructor() {
    val isUploading: Boolean
        get() = MomentSender.instance.isSending

    /** An earlier post failed and waits to be sent again. */
    fun hasPending(): Boolean = MomentSender.instance.canResend

    companion object {
        private val lazyInstance by lazy { UploadMomentHelper() }

        @JvmStatic
        fun getInstance(): UploadMomentHelper = lazyInstance
    }
}
