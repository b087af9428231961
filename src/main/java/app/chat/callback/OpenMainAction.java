/*
 * Wraps opening the main activity from the chat screen as a no-argument function. Invoking it
 * calls MeetMainActtivity.launch with the chat activity as the context and then returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenMainAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        MeetMainActtivity.launch(this.activity);
        return Unit.INSTANCE;
    }

    public OpenMainAction(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
