/*
 * Reacts to the voice and video buttons of a call invite dialog. Each button dismisses the dialog,
 * starts a live call on the chat activity, and logs one tracking event whose kind depends on the
 * dialog's mode.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.call.invite.CallInviteDialog;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;

public final class RemindCcListener implements CallInviteDialog.CallActionListener {
    public final CallInviteDialog dialog;
    public final MeetNewSkinChaatActivity activity;
    public RemindCcListener(CallInviteDialog dialog, MeetNewSkinChaatActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public void onVoiceCall() {
        dialog.dismiss();
        MeetNewSkinChaatActivity activity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        activity.startLiveCall(0);
        // Mode 1 logs a live-chat select with 1 for voice. Any other mode logs the remind event
        // with statisticsObj "2" for voice.
        if (dialog.mode == 1) {
            ChatEventTracker.instance.logLiveChatSelect(1);
        } else {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_chat_livechat_remind_cc";
            trackData.statisticsObj = String.valueOf(2);
            ChatHelperKt.trackEvent(trackData);
        }
    }

    @Override
    public void onVideoCall() {
        dialog.dismiss();
        MeetNewSkinChaatActivity activity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        activity.startLiveCall2(0);
        // The video path mirrors the voice one with the codes swapped: a select with 2 in mode 1,
        // otherwise the remind event with statisticsObj "1".
        if (dialog.mode == 1) {
            ChatEventTracker.instance.logLiveChatSelect(2);
        } else {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_chat_livechat_remind_cc";
            trackData.statisticsObj = String.valueOf(1);
            ChatHelperKt.trackEvent(trackData);
        }
    }
}
