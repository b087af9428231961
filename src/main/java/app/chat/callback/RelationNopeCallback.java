/*
 * Handles the result of requesting a gift from a relationship tip. On result code 1 it logs the
 * request success with the message's rel value, marks the tip as handled and refreshes the gift
 * adapter; every other code is ignored.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class RelationNopeCallback implements GiftManager.GiftCallback {
    public final IMMessage message;
    public final MeetNewSkinChaatActivity activity;

    public RelationNopeCallback(IMMessage iMMessage, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.message = iMMessage;
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public void onResult(int resultCode, CustomMessage customMessage, float points) {
        if (resultCode == 1) {
            ChatEventTracker.instance.logTipRequestGiftSuccess(message.getRel());
            message.upDataRelationshipTipsDealStatus(true);
            // The refresh comes last, so the row is redrawn after its handled flag has been set.
            this.activity.getGiftAdapter().notifyDataSetChanged();
        }
    }
}
