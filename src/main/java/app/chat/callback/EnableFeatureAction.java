/*
 * Turns both video and audio on in the shared CallSettings and saves the config. It then refreshes
 * the activity's call mode, shows a toast from a string resource, and handles call type 0.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.call.CallSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableFeatureAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity this$0;

    public EnableFeatureAction(MeetNewSkinChaatActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        CallSettings.Companion.getInstance().setVideoOpen(true);
        CallSettings.Companion.getInstance().setAudioOpen(true);
        CallSettings.Companion.getInstance().saveCallConfig();
        // The UI steps run only after both flags are set and saved, in this order: call mode,
        // toast, then handleCallType.
        this.this$0.updateCallMode();
        RequestHelper.showToast$default(this.this$0, R.string.ld, 0, 2, null);
        this.this$0.handleCallType(0);
        return Unit.INSTANCE;
    }
}
