/*
 * Permission result handler for the voice call flow. It starts a voice invite through the
 * CallSession singleton when RECORD_AUDIO was granted, whether or not CAMERA was. Cancellation
 * does nothing.
 */
package app.chat.call;

import android.content.Context;

import java.util.ArrayList;

import app.call.CallSession;
import app.ui.dialog4.PermissionHelper;

public final class VoiceCallPermissionCallback implements PermissionHelper.PermissionCallback {
    public final Context $context;
    public final String $source;
    public final String $userId;
    public final String $chatId;

    public void cancel() {
    }

    public VoiceCallPermissionCallback(Context context, String userId, String chatId, String source) {
        this.$context = context;
        this.$userId = userId;
        this.$chatId = chatId;
        this.$source = source;
    }

    public void onPermissionsGranted(ArrayList<String> permissions) {
        // Only RECORD_AUDIO is required here, so denying the camera still lets the voice call
        // start.
        if (permissions.contains("android.permission.RECORD_AUDIO")) {
            // The stored source, which is the extra from the conversation list, goes along with
            // the fixed "invite" and "chat_call" labels.
            CallSession.startVoiceCall$default(CallSession.Companion.getInstance(), this.$context, this.$userId, "invite", "chat_call", this.$chatId, this.$source, false, 64);
        }
    }
}
