/*
 * No-argument Kotlin function that turns off the same-sex chat flag on the shared CallSettings
 * instance, saves the call config, then finishes the captured chat activity and returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.call.CallSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableFeatureAndFinishAction extends Lambda implements Function0 {
    public final MeetNewSkinChaatActivity this$0;

    public DisableFeatureAndFinishAction(MeetNewSkinChaatActivity $receiver) {
        super(0);
        this.this$0 = $receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        CallSettings.Companion.getInstance().setSameSexChat(false);
        CallSettings.Companion.getInstance().saveCallConfig();
        // The config is saved before finish is called, so the activity closes only after the
        // setting has been written.
        this.this$0.finish();
        return Unit.INSTANCE;
    }
}
