/*
 * IM SDK completion callback for a file message. On success it hides the activity's player
 * controls and plays the message's path with VideoPlayHelper.playVideo. Errors are ignored.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.FileMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import app.chat.widget.PlayerControlView;

/**
 * V2TIMCallback - 打开文件回调
 */
public final class FileOpenCallback implements V2TIMCallback {
    public final FileMessage message;
    public final MeetNewSkinChaatActivity activity;

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
        // While the message still reports downloading, success does nothing, so playback starts
        // only after that flag clears.
        if (!this.message.getDownloading()) {
            PlayerControlView playerControlView = this.activity.audioRecorder;
            // audioRecorder may be null; playback then goes ahead without hiding any controls.
            if (playerControlView != null) {
                playerControlView.hideAllControls();
            }
            VideoPlayHelper.playVideo(this.activity, this.message.getPath(), false, false);
        }
    }

    public FileOpenCallback(FileMessage message, MeetNewSkinChaatActivity activity) {
        this.message = message;
        this.activity = activity;
    }


}
