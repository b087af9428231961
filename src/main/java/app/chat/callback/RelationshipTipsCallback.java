/*
 * On a gift result code of 1, logs the gift's relationship value through ChatEventTracker, marks
 * the activity's pending message as having its relationship tip handled, and redraws the gift
 * adapter.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import kotlin.jvm.internal.Intrinsics;

public final class RelationshipTipsCallback implements GiftManager.GiftCallback {
    public final MeetNewSkinChaatActivity activity;

    public RelationshipTipsCallback(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        if (i == 1) {
            ChatEventTracker chatEventTracker = ChatEventTracker.instance;
            // A null message throws here, before anything is logged or marked.
            Intrinsics.checkNotNull(customMessage);
            chatEventTracker.logTipSendGiftSuccess(customMessage.getRel());
            IMMessage pendingMessage = this.activity.pendingMessage;
            // With no pending message, only the refresh below takes place.
            if (pendingMessage != null) {
                pendingMessage.upDataRelationshipTipsDealStatus(true);
            }
            this.activity.getGiftAdapter().notifyDataSetChanged();
        }
    }
}
