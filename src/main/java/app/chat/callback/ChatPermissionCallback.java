/*
 * Handles the result of a permission request made from the chat screen before a video call. If
 * audio, camera and, below API 33, storage are all in the result list, the call is started through
 * the presenter's runWhenReady block. A tracking event follows, and a follow-up chosen by
 * requestCode runs if the call started. Otherwise the same permissions are requested again. When
 * that second result list is not empty, a dialog offers to open the settings.
 */
package app.chat.callback;

import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView;

import app.call.CallSession;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;
import app.ui.dialog4.CallbackClickListener;
import app.ui.dialog4.OpenSettingsClickListener;
import app.ui.dialog4.PermissionHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.res.StringRes2;
import app.res.StyleRes;
import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class ChatPermissionCallback implements PermissionHelper.PermissionCallback {
    public final MeetNewSkinChaatActivity activity;
    public final ArrayList<String> permissions;
    /**
     * Picks the follow-up after a call starts: 1 dismisses the media chat tip, 2 logs an invite
     * success, and any other value does neither.
     */
    public final int requestCode;

    public ChatPermissionCallback(MeetNewSkinChaatActivity meetNewSkinChaatActivity, ArrayList<String> permissions, int requestCode) {
        this.activity = meetNewSkinChaatActivity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override // app.ui.dialog4.PermissionHelper.PermissionCallback
    public final void cancel() {
    }

    @Override // app.ui.dialog4.PermissionHelper.PermissionCallback
    public final void onPermissionResult(ArrayList<String> possibleValues) {
        // The audio check is kept in a local so it can lead the combined condition below.
        boolean contains = possibleValues.contains("android.permission.RECORD_AUDIO");
        // Audio, camera and (below API 33) storage granted: start the video call
        if (contains && possibleValues.contains("android.permission.CAMERA") && (Build.VERSION.SDK_INT >= 33 || possibleValues.contains("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            final MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
            ChatPageView presenter = (ChatPageView) meetNewSkinChaatActivity.presenter;
            // With no presenter attached nothing happens: no call starts and permissions are not
            // requested again.
            if (presenter != null) {
                final int callRequestCode = this.requestCode;
                // The call and everything after it run inside this block, so when they run is
                // decided by the presenter.
                presenter.runWhenReady(new Function0<Unit>() {
                    @Override // kotlin.jvm.functions.Function0
                    public final Unit invoke() {
                        boolean started;
                        CallSession.Companion companion = CallSession.companion;
                        CallSession instance = companion.getInstance();
                        MeetNewSkinChaatActivity meetNewSkinChaatActivity2 = meetNewSkinChaatActivity;
                        // Calls with the peer id, user name and avatar taken from the activity,
                        // together with the fixed labels, false and 64, and returns whether the
                        // call started.
                        started = CallSession.startVideoCall(instance, meetNewSkinChaatActivity2, meetNewSkinChaatActivity2.peerId, "invite", "chat_call", meetNewSkinChaatActivity2.userName, meetNewSkinChaatActivity2.userAvatar, false, 64);
                        // The tracking event is reported whether or not the call started; its
                        // statistics field carries the current session type from ChatStarter.
                        BaseTrackData baseTrackData = new BaseTrackData();
                        baseTrackData.operateCode = "f000_chat_livechat_connect";
                        baseTrackData.entrance = String.valueOf(1);
                        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
                        RequestHelper.reportTrack(baseTrackData);
                        // Follow-ups run only for a started call; for example, requestCode 1
                        // dismisses the tip view with argument 2, and requestCode 2 logs success
                        // with argument 1.
                        if (started) {
                            int code = callRequestCode;
                            if (code != 1) {
                                if (code == 2) {
                                    ChatEventTracker.instance.logLiveChatInviteSuccess(1);
                                }
                            } else {
                                ((FunMediaChatTipView) meetNewSkinChaatActivity2._$_findCachedViewById(ViewIds.view_media_chat_tips)).dismiss(2);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
                return;
            }
            return;
        }
        // Ask again; if anything is still denied, offer to open the settings
        PermissionHelper requester = PermissionHelper.INSTANCE;
        // Kept final so the anonymous callback below can reach the activity for its strings, theme
        // and dialog.
        final MeetNewSkinChaatActivity chatActivity = this.activity;
        ArrayList<String> permissions = this.permissions;
        PermissionHelper.PermissionCallback result = new PermissionHelper.PermissionCallback() {
            @Override // app.ui.dialog4.PermissionHelper.PermissionCallback
            public final void cancel() {
            }

            @Override // app.ui.dialog4.PermissionHelper.PermissionCallback
            public final void onPermissionResult(ArrayList<String> possibleValues2) {
                // An empty second result shows nothing; any entry at all brings up the dialog.
                if (possibleValues2.size() > 0) {
                    MeetNewSkinChaatActivity hostActivity = chatActivity;
                    String title = hostActivity.getString(R.string.chat_permission_title);
                    String message = chatActivity.getString(R.string.chat_permission_tip);
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, StyleRes.DefaultDialogTheme);
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // The positive button gets a listener built from the activity, while the
                    // negative one below gets a CallbackClickListener built only from null.
                    builder.setPositiveButton(hostActivity.getText(StringRes2.permission_goto_set), new OpenSettingsClickListener(null, hostActivity));
                    builder.setNegativeButton(hostActivity.getText(StringRes2.permission_no_set), new CallbackClickListener(null));
                    builder.show();
                }
            }
        };
        // Re-requests exactly the permission list given to the constructor, with the anonymous
        // callback above receiving the result.
        requester.requestPermissions(chatActivity, permissions, result);
    }
}
