/*
 * Closes the gift panel with 200L. It then opens the chat flow with the FromSendRelationship
 * source through RequestHelper.startChat and logs that the relation popup was shown. These steps
 * run in that order on each invoke.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.chat.util.ChatEventTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendRelationshipAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.activity.hideGiftPanel(200L);
        // The trailing 0, 0, 6 and null are passed as given along with the entry source.
        RequestHelper.startChat(this.activity, MeetNewSkinChaatActivity.ChatEntrySource.FromSendRelationship, 0, 0, 6, null);
        ChatEventTracker.instance.logRelationPopupShowUp();
        return Unit.INSTANCE;
    }

    public SendRelationshipAction(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        super(0);
        this.activity = meetNewSkinChaatActivity;
    }
}
