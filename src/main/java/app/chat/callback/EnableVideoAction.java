/*
 * Turns video on in the shared CallSettings and saves the config. It then refreshes the activity's
 * call mode, shows a toast and starts a live call through startLiveCall2 with argument 1.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.call.CallSettings;

public final class EnableVideoAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    public EnableVideoAction(MeetNewSkinChaatActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public Unit invoke() {
        CallSettings.Companion.getInstance().setVideoOpen(true);
        // The setting is saved before the call mode is refreshed and the call is started.
        CallSettings.Companion.getInstance().saveCallConfig();
        this.activity.updateCallMode();
        ChatHelperKt.showToastRes(this.activity, R.string.ld, 0, 2, null);
        this.activity.startLiveCall2(1);
        return Unit.INSTANCE;
    }
}
