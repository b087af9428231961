/*
 * Opens a SettingsDialog on the settings activity and wires its confirm action to
 * ShowConfirmDialogAction. This gives a chain: this dialog, then the logout confirmation, then
 * LogoutConfirmAction on OK.
 */
package app.settings;

import com.melvalia.xmeet.setting.LikeSettingAActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ShowSettingsDialogAction extends Lambda implements Function0 {
    public final LikeSettingAActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        LikeSettingAActivity activity = this.activity;
        Objects.requireNonNull(activity);
        SettingsDialog settingsDialog = new SettingsDialog(activity);
        // The action is set before show, so it is in place when the dialog appears.
        settingsDialog.confirmAction = new ShowConfirmDialogAction(this.activity);
        settingsDialog.show();
        return Unit.INSTANCE;
    }

    public ShowSettingsDialogAction(LikeSettingAActivity activity) {
        super(0);
        this.activity = activity;
    }
}
