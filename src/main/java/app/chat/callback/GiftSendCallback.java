/*
 * Carries the outcome of a gift action back to the chat screen through two callback interfaces.
 * The constructor that takes two messages serves the collect path and leaves gift and dialog null.
 * The constructor that takes a gift and a dialog serves the send path and leaves both messages
 * null. Each onResult therefore relies on the fields that its own constructor sets.
 */
package app.chat.callback;

import app.util.Logger2;
import app.gift.helper.GiftUtils;
import app.chat.util.RecommendGiftMgr;
import app.chat.gift.GiftManager;
import app.obf.core.ui.chat.message.GiftDetailDialog;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.PriceScaleManager;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

/**
 * Receives the presenter's result for onGiftCollect. Loading is hidden on both success and
 * failure.
 *
 * As a gift callback, on errCode 1 this saves the gift as recommended for this peer, reports,
 * hides the recommendation overlay, closes the dialog, then handles the returned message.
 */
public final class GiftSendCallback implements ChatPresenter.ResultCallback, GiftManager.GiftCallback {
    /**
     * The collected message, whose gift id and count feed the tracking and the points toast.
     */
    public final CustomMessage customMessage;
    public final MeetNewSkinChaatActivity activity;
    /**
     * An optional second message. When present, its received points are shown instead of a freshly
     * computed price.
     */
    public final CustomMessage customMessage2;

    public final FunGifttVo gift;

    public final GiftDetailDialog dialog;

    public GiftSendCallback(CustomMessage customMessage, MeetNewSkinChaatActivity meetNewSkinChaatActivity, CustomMessage customMessage2) {
        this.customMessage = customMessage;
        this.activity = meetNewSkinChaatActivity;
        this.customMessage2 = customMessage2;
        this.gift = null;
        this.dialog = null;
    }

    public GiftSendCallback(MeetNewSkinChaatActivity activity, FunGifttVo gift, GiftDetailDialog dialog) {
        this.activity = activity;
        this.gift = gift;
        this.dialog = dialog;
        this.customMessage = null;
        this.customMessage2 = null;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            GiftBean gift = this.customMessage.getGift();
            String valueOf = String.valueOf(gift.getId());
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_chat_gift_send_reci";
            baseTrackData.statisticsObj = valueOf;
            ChatHelperKt.sendTrack(baseTrackData);
            Logger2.LogPrinter logger22 = Logger2.companion;
            logger22.logInfo("about_chat", "成功领礼物，刷新列表");
            // The points toast appears only when the activity reports isEmpty() and the collected
            // gift is dynamic.
            if (this.activity.isEmpty()) {
                GiftManager giftManager = GiftManager.INSTANCE;
                GiftBean gift2 = this.customMessage.getGift();
                if (giftManager.isDynamicGift(gift2.getId())) {
                    CustomMessage message = this.customMessage2;
                    float giftPointsReceived;
                    // Points come from the second message when it is given; otherwise
                    // PriceScaleManager computes them from the collected message.
                    if (message != null) {
                        giftPointsReceived = message.getGiftPointsReceived();
                    } else {
                        giftPointsReceived = PriceScaleManager.calcGiftPrice$default(PriceScaleManager.instance, this.customMessage, false, false, 6);
                    }
                    MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
                    GiftBean gift3 = this.customMessage.getGift();
                    int sum = gift3.getSum();
                    GiftBean gift4 = this.customMessage.getGift();
                    ChatHelperKt.showGiftPointsToast$default(meetNewSkinChaatActivity, giftPointsReceived, sum, gift4.getId(), false, false, 16, null);
                }
            }
        }
        this.activity.hideLoading();
    }

    @Override
    public void onResult(int errCode, CustomMessage customMessage, float totalPrice) {
        if (errCode == 1) {
            //先把此礼物设置为推荐礼物
            RecommendGiftMgr.INSTANCE.saveRecommendGift(Integer.parseInt(activity.peerId), gift);

            // peerId must parse as an int for the recommendation save above. The track reports "1"
            // when the user's gender2 is 0 and "2" for any other value.
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_chat_limittip_sendgift_sendsuc";
            track.statisticsObj = UserProfile.companion.getInstance().getGender2() == 0 ? "1" : "2";
            RequestHelper.report(track);
            ChatOverlayManager.hideRecGift(activity);

            // A send from the gift panel has no dialog to close.
            if (dialog != null) {
                dialog.dismiss();
            }
            GiftUtils.handleGiftMessage(activity, customMessage);
        }
    }
}
