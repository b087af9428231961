/*
 * Handles a relationship request from the chat screen. It hides the gift panel (passing 200L),
 * asks for the relationship popup with FromRequestRelationship as the source, and records the
 * request with the event tracker.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RelationshipRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.activity.hideGiftPanel(200L);
        ChatHelperKt.requestPopupRelationship$default(this.activity, MeetNewSkinChaatActivity.ChatEntrySource.FromRequestRelationship, 0, 0, 6, null);
        ChatEventTracker.instance.trackRelationshipRequest();
        return Unit.INSTANCE;
    }

    public RelationshipRequestAction(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
