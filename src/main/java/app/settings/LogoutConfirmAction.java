/*
 * Runs when the logout confirmation is accepted: it hangs up any current call through CallSession,
 * then asks the settings activity's presenter to continue through showCacheCleared.
 */
package app.settings;

import app.call.CallSession;

import com.melvalia.xmeet.setting.LikeSettingAActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogoutConfirmAction extends Lambda implements Function0 {
    public final LikeSettingAActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        CallSession.companion.getInstance().hangUpCall();
        MeSettingsContract settingPresenter = (MeSettingsContract) this.activity.presenter;
        // With no presenter attached, only the hang-up happens.
        if (settingPresenter != null) {
            settingPresenter.showCacheCleared();
        }
        return Unit.INSTANCE;
    }

    public LogoutConfirmAction(LikeSettingAActivity activity) {
        super(0);
        this.activity = activity;
    }
}
