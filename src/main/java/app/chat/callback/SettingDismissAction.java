/*
 * No-argument function that dismisses the settings activity's loading dialog. It reads the value
 * held by blockDialog, casts it to LoadingDialog and returns Unit.
 */
package app.chat.callback;

import app.meet.edit.listeners.LoadingDialog;
import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingDismissAction extends Lambda implements Function0 {
    public final LikeNewSkinChatSetttingActivity activity;

    public SettingDismissAction(LikeNewSkinChatSetttingActivity meetNewSkinChatSettingActivity) {
        super(0);
        this.activity = meetNewSkinChatSettingActivity;
    }

    @Override
    public Object invoke() {
        ((LoadingDialog) this.activity.blockDialog.getValue()).dismiss();
        return Unit.INSTANCE;
    }
}
