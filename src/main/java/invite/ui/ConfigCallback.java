/*
 * Kotlin callback that receives the invite config and sets the shared helper's enabled flag from
 * it. A non-null config also goes out through the owner's LiveData.
 */
package invite.ui;

import com.melvalia.xmeet.bean.MeetInviteConfig;

import app.main.core.config.invite.InviteSwitch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigCallback extends Lambda implements Function1 {
    public final ExitInviteHelper owner;

    public ConfigCallback(ExitInviteHelper owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        MeetInviteConfig config = (MeetInviteConfig) value;
        if (config != null) {
            // Having a config is not enough: the flag still follows InviteSwitch, so a config with
            // the switch off leaves the helper disabled.
            ExitInviteHelper.Companion.getInstance().enabled = InviteSwitch.isOn();
            // postValue hands the value to the main thread, so this callback may run on any
            // thread.
            this.owner.inviteConfigLiveData.postValue(config);
        } else {
            ExitInviteHelper.Companion.getInstance().enabled = false;
        }
        return Unit.INSTANCE;
    }
}
