package app.chat.callback;

import app.gift.helper.GiftUtils;
import app.chat.util.RecommendGiftMgr;
import app.chat.gift.GiftManager;
import app.obf.core.ui.chat.message.GiftDetailDialog;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

/**
 * On errCode 1 this saves the gift as recommended for this peer, reports, hides the recommendation
 * overlay, closes the dialog, then handles the returned message.
 */
public final class GiftSendCallback implements GiftManager.GiftCallback {

    public final MeetNewSkinChaatActivity activity;

    public final FunGifttVo gift;

    public final GiftDetailDialog dialog;

    public GiftSendCallback(MeetNewSkinChaatActivity activity, FunGifttVo gift, GiftDetailDialog dialog) {
        this.activity = activity;
        this.gift = gift;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int errCode, CustomMessage customMessage, float totalPrice) {
        if (errCode == 1) {
            //先把此礼物设置为推荐礼物
            RecommendGiftMgr.INSTANCE.saveRecommendGift(Integer.parseInt(activity.peerId), gift);

            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_chat_limittip_sendgift_sendsuc";
            // Gender 0 maps to statistic "1"; any other value maps to "2".
            track.statisticsObj = UserProfile.companion.getInstance().getGender2() == 0 ? "1" : "2";
            RequestHelper.report(track);
            ChatOverlayManager.hideRecGift(activity);

            dialog.dismiss();
            GiftUtils.handleGiftMessage(activity, customMessage);
        }
    }
}
