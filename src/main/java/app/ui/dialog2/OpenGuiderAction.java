/*
 * A no-argument callback that opens the "guider_test" chat when its context is a BaseActivity. The
 * face URL and nickname come from WelcomeDialog.currentMessage as it is at call time. With any
 * other context it does nothing.
 */
package app.ui.dialog2;

import android.content.Context;

import app.chat.callback.ChatStarter;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenGuiderAction extends Lambda implements Function0 {
    public final Context context;

    @Override
    public Object invoke() {
        Context context = this.context;
        if (context instanceof BaseActivity) {
            // A null currentMessage passes null for both the face URL and the nickname.
            ChatStarter.openChat$default(ChatStarter.INSTANCE, (BaseActivity) context, "guider_test", "FROM_MESSAGE", WelcomeDialog.currentMessage == null ? null : WelcomeDialog.currentMessage.getFaceUrl(), WelcomeDialog.currentMessage != null ? WelcomeDialog.currentMessage.getNickname() : null, 1111, false, false, 192);
        }
        return Unit.INSTANCE;
    }

    public OpenGuiderAction(Context context) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.context = context;
    }
}
