/*
 * Gift callback for a gift request. On result code 1 it looks up the gift name and reports a
 * request-success event tagged with the session type. When the activity's gift source is
 * FromRequestRelationship, it also reports a second event built from the chat event tracker.
 */
package app.chat.callback;

import app.common.view.CommonHelpers;
import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

public final class GiftRequestCallback implements GiftManager.GiftCallback {

    public final MeetNewSkinChaatActivity activity;

    public GiftRequestCallback(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errCode, CustomMessage customMessage, float totalPrice) {
        // Any other code does nothing. On code 1 customMessage must be non-null, because its gift
        // id is read.
        if (errCode == 1) {
            GiftManager.INSTANCE.getGiftName(customMessage.getInst_gift_id());
            BaseTrackData requestTrack = new BaseTrackData();
            requestTrack.operateCode = "t000_chat_bar_reque_requesuc";
            requestTrack.statisticsObj = String.valueOf(ChatStarter.sessionType);
            RequestHelper.report(requestTrack);

            if (activity.giftSource == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestRelationship) {
                BaseTrackData track = CommonHelpers.newTrackData(ChatEventTracker.instance);
                track.operateCode = "t000_chat_relat_popshow_reqsuc";
                RequestHelper.report(track);
            }
        }
    }
}
