/*
 * On a gift result code of 1, hands the returned message to GiftUtils.handleGiftMessage. Only when
 * the activity's gift source is FromSendRelationship does it also report a send-success event for
 * the relationship popup.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import app.gift.helper.GiftUtils;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import java.util.Objects;

public final class RelationshipPopShowCallback implements GiftManager.GiftCallback {
    public final MeetNewSkinChaatActivity activity;

    public RelationshipPopShowCallback(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        if (i == 1) {
            GiftUtils.handleGiftMessage(this.activity, customMessage);
            // Other sources still get handleGiftMessage but produce no event.
            if (this.activity.giftSource == MeetNewSkinChaatActivity.ChatEntrySource.FromSendRelationship) {
                ChatEventTracker chatEventTracker = ChatEventTracker.instance;
                Objects.requireNonNull(chatEventTracker);
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "t000_chat_relat_popshow_sendsuc";
                ChatHelperKt.reportEvent(baseTrackData);
            }
        }
    }
}
