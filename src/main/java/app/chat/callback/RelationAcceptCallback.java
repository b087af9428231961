/*
 * Handles the result of sending a gift from a relationship tip. On result code 1 it marks the tip
 * message as handled, logs the send success with the message's rel value and refreshes the gift
 * adapter; every other code leaves everything untouched.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class RelationAcceptCallback implements GiftManager.GiftCallback {
    public final IMMessage message;
    public final MeetNewSkinChaatActivity activity;

    public RelationAcceptCallback(IMMessage iMMessage, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.message = iMMessage;
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public void onResult(int resultCode, CustomMessage customMessage, float points) {
        if (resultCode == 1) {
            message.upDataRelationshipTipsDealStatus(true);
            ChatEventTracker.instance.logTipSendGiftSuccess(message.getRel());
            this.activity.getGiftAdapter().notifyDataSetChanged();
        }
    }
}
