/*
 * IM callback for the activity's video file message. On success it hides the player controls,
 * plays the file's path, marks the video as read and refreshes the gift adapter. On error it hides
 * the controls and shows the error message, or the default play_video_error string when the
 * message is null.
 */
package app.chat.callback;

import app.chat.widget.PlayerControlView;
import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.tencent.imsdk.v2.V2TIMCallback;

public final class VideoPlayCallback implements V2TIMCallback {

    public final MeetNewSkinChaatActivity activity;

    public VideoPlayCallback(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Both paths return early when there is no file message or it is still downloading, so a
        // result that arrives then changes nothing.
        if (activity.fileMessage == null || activity.fileMessage.getDownloading()) return;
        PlayerControlView audioRecorder = activity.audioRecorder;
        if (audioRecorder != null) {
            audioRecorder.hideAllControls();
        }
        if (activity.fileMessage != null) {
            // A mask of 4 makes playVideoDefault treat isPreview as true, so the false passed here
            // is overridden and the play-success event is reported.
            VideoPlayHelper.playVideoDefault(activity, activity.fileMessage.getPath(), true, false, 4);
        }
        // 这里更新视频消息为已读状态
        if (activity.fileMessage != null) {
            activity.fileMessage.upDataFileVideoReadStatus(true);
        }
        activity.getGiftAdapter().notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (activity.fileMessage == null || activity.fileMessage.getDownloading()) return;
        PlayerControlView audioRecorder = activity.audioRecorder;
        if (audioRecorder != null) {
            audioRecorder.hideAllControls();
        }
        activity.showErrorMsg(errorMessage == null ? activity.getString(R.string.play_video_error) : errorMessage);
    }
}
