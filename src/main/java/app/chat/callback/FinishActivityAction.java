/*
 * No-argument action that calls finish on the given chat activity each time it is invoked and
 * returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {

    public final MeetNewSkinChaatActivity activity;

    @Override
    public final Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
