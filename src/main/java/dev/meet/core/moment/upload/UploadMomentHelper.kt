package dev.meet.core.moment.upload

import app.moment.draft.MomentSender

/**
 * Whether a moment is being sent now (MomentSender's state).
 */
class UploadMomentHelper private constructor() {
    val isUploading: Boolean
        get() = MomentSender.instance.isSending

    companion object {
        private val instance by lazy { UploadMomentHelper() }

        @JvmStatic
        fun getInstance(): UploadMomentHelper = instance
    }
}
