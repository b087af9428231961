/*
 * Finishes a gift sent in answer to a peer's request during a video call. It shows the sent gift
 * message if one is given and hides the loading state. It then plays the requested gift through
 * GiftUtils.sendGiftB and records a tracking event.
 */
package app.videochat;

import com.melvalia.xmeet.ag.voice.LikeNewAgoreVideooChatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.gift.helper.GiftUtils;
import app.chat.callback.RequestHelper;
import app.chat.gift.GiftManager;
import d.Ooo.OO.track.BaseTrackData;

public final class GiftSendCallback implements GiftManager.GiftCallback {

    public final LikeNewAgoreVideooChatActivity activity;

    public GiftSendCallback(LikeNewAgoreVideooChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        if (customMessage != null) {
            this.activity.showGiftMessage(customMessage);
        }
        this.activity.hideLoading();
        LikeNewAgoreVideooChatActivity likeNewAgoreVideooChatActivity = this.activity;
        CustomMessage requestForId = likeNewAgoreVideooChatActivity.pendingRequestGift;
        // Gift id and count come from the activity's pending request. With no pending request,
        // both fall back to 1, so for example gift 1 is played once.
        int giftId = requestForId != null ? requestForId.getInst_gift_id() : 1;
        CustomMessage requestForSum = this.activity.pendingRequestGift;
        // The first flag is true here, while the incoming-gift path in GiftMessageRunnable passes
        // false.
        GiftUtils.INSTANCE.sendGiftB(likeNewAgoreVideooChatActivity, giftId, requestForSum != null ? requestForSum.getInst_gift_sum() : 1, true, false);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_chat_livechat_reqsend_suc";
        baseTrackData.entrance = String.valueOf(2);
        RequestHelper.trackEvent(baseTrackData);
    }
}
