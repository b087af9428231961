/*
 * Handles the IM SDK's result for a video file message. On error it hides the player controls and
 * shows the SDK's description or a fallback string. On success it plays the video, marks the
 * message read, refreshes the gift list and logs a gift-read event. Both paths do nothing while
 * the message is still downloading.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import app.chat.widget.PlayerControlView;

import kotlin.jvm.internal.Intrinsics;

/**
 * V2TIMCallback - 播放视频回调
 */
public final class FileVideoCallback implements V2TIMCallback {
    public final FileMessage message;
    public final MeetNewSkinChaatActivity activity;

    @Override
    public void onError(int code, String desc) {
        if (!this.message.getDownloading()) {
            PlayerControlView playerControlView = this.activity.audioRecorder;
            if (playerControlView != null) {
                playerControlView.hideAllControls();
            }
            MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
            // A null description is replaced by a localized string, so showErrorMsg always gets
            // text.
            if (desc == null) {
                desc = meetNewSkinChaatActivity.getString(R.string.afi);
                Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.play_video_error)");
            }
            meetNewSkinChaatActivity.showErrorMsg(desc);
        }
    }

    @Override
    public void onSuccess() {
        if (!this.message.getDownloading()) {
            PlayerControlView playerControlView = this.activity.audioRecorder;
            if (playerControlView != null) {
                playerControlView.hideAllControls();
            }
            // The third argument is true when the file is paid or private; either flag alone is
            // enough.
            VideoPlayHelper.playVideoDefault(this.activity, this.message.getPath(), this.message.getFilePaid() || this.message.getPrivate(), false, 4);
            // Read status is changed before notifyDataSetChanged, so the redraw shows the new
            // state.
            this.message.upDataFileVideoReadStatus(true);
            this.activity.getGiftAdapter().notifyDataSetChanged();
            String giftName = this.activity.getString(R.string.mp);
            Intrinsics.checkNotNullExpressionValue(giftName, "getString(R.string.chat_gift_free)");
            // An empty gift id keeps the default string as the name. Any other id must parse as an
            // int, or Integer.parseInt throws.
            if (!Intrinsics.areEqual(this.message.getGiftId(), "")) {
                giftName = GiftManager.INSTANCE.getGiftName(Integer.parseInt(this.message.getGiftId()));
            }
            // Private messages are logged with 0 and all others with 1, together with the chat's
            // userId.
            ChatEventTracker.instance.logGiftReceiveRead(giftName, this.message.getPrivate() ? 0 : 1, this.activity.userId);
        }
    }

    public FileVideoCallback(FileMessage message, MeetNewSkinChaatActivity activity) {
        this.message = message;
        this.activity = activity;
    }


}
