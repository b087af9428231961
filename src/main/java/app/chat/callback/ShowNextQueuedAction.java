/*
 * No-argument Kotlin function that asks ChatOverlayManager to show the next queued item for the
 * captured chat activity and returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowNextQueuedAction extends Lambda implements Function0 {
    public final MeetNewSkinChaatActivity this$0;

    public ShowNextQueuedAction(MeetNewSkinChaatActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ChatOverlayManager.showNextQueued(this.this$0);
        return Unit.INSTANCE;
    }
}
