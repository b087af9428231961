/*
 * Exposes a tap on the tv_gift_send view as a no-argument function. Each call runs performClick on
 * that view, which triggers its registered click listener, and then returns Unit.
 */
package app.chat.callback;

import android.widget.TextView;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GiftSendTrigger extends Lambda implements Function0 {
    public final MeetNewSkinChaatActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_gift_send)).performClick();
        return Unit.INSTANCE;
    }

    public GiftSendTrigger(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
