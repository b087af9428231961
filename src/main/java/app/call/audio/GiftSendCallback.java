/*
 * Gift callback for the call activity. On a result it passes any returned message to the activity
 * and clears the loading state. It then replays a gift effect for the activity's pending gift
 * request and reports a tracking event.
 */
package app.call.audio;

import com.melvalia.xmeet.ag.audiochat.MeetNewAgoreAudiooChatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.callback.RequestHelper;
import app.chat.gift.GiftManager;
import app.gift.helper.GiftUtils;
import d.Ooo.OO.track.BaseTrackData;

public final class GiftSendCallback implements GiftManager.GiftCallback {
    public final MeetNewAgoreAudiooChatActivity activity;

    public GiftSendCallback(MeetNewAgoreAudiooChatActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResult(int result, CustomMessage message, float balance) {
        if (message != null) {
            activity.onGiftReceived(message);
        }

        // Runs for every result, so the loading indicator is cleared after success and failure
        // alike.
        activity.hideLoading();

        CustomMessage pendingRequest = activity.currentGift;

        // With no pending request, both the gift id and the count fall back to 1.
        int giftType = pendingRequest != null ? pendingRequest.getInst_gift_id() : 1;
        pendingRequest = activity.currentGift;

        int totalGift = pendingRequest != null ? pendingRequest.getInst_gift_sum() : 1;

        GiftUtils.INSTANCE.sendGiftA(activity, giftType, totalGift, true, false);

        BaseTrackData trackData = new BaseTrackData();

        trackData.operateCode = "t000_chat_livechat_reqsend_suc";
        trackData.entrance = String.valueOf(1);
        //track
        RequestHelper.reportEvent(trackData);

    }
}
