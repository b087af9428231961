/*
 * Plays a file message's video when the IM SDK reports the download as finished. It hides the
 * activity's player controls if they exist, plays the file path through VideoPlayHelper, marks the
 * video as read and refreshes the whole gift adapter.
 */
package app.chat.callback;

import app.chat.widget.PlayerControlView;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.tencent.imsdk.v2.V2TIMCallback;

public final class FileDownloadCallbackB implements V2TIMCallback {
    public final FileMessage message;
    public final MeetNewSkinChaatActivity activity;

    public FileDownloadCallbackB(FileMessage fileMessage, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.message = fileMessage;
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public final void onSuccess() {
        // Nothing happens while the message still reports downloading.
        if (!this.message.getDownloading()) {
            PlayerControlView playerControlView = this.activity.audioRecorder;
            if (playerControlView != null) {
                playerControlView.hideAllControls();
            }
            // Paid or private files pass true as the third argument of playVideoDefault.
            VideoPlayHelper.playVideoDefault(this.activity, this.message.getPath(), this.message.getFilePaid() || this.message.getPrivate(), false, 4);
            // The read flag is set before the full refresh below, so the adapter is notified only
            // after the message state has changed.
            this.message.upDataFileVideoReadStatus(true);
            this.activity.getGiftAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(int code, String desc) {
    }
}
