/*
 * Wraps an optional caller callback around an IM step and forwards the outcome to the delegate
 * when one was given. On success it also re-registers the host ImManager's message and
 * call-message listeners, syncs the current user profile and posts a FreeChatMarker event. On
 * error nothing else happens.
 */
package app.friend;

import app.chat.im.ImClient;
import app.im.api.IMService;
import app.obf.core.util.FreeChatMarker;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class SyncAfterLoginCallback implements IMService.ActionCallback {
    public final ImManager context;
    public final IMService.ActionCallback delegate;

    public SyncAfterLoginCallback(IMService.ActionCallback actionCallback, ImManager context) {
        this.delegate = actionCallback;
        this.context = context;
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onError(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        IMService.ActionCallback actionCallback = this.delegate;
        if (actionCallback != null) {
            actionCallback.onError(code, msg);
        }
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onSuccess() {
        IMService.ActionCallback actionCallback = this.delegate;
        if (actionCallback != null) {
            // The delegate hears of success before the listener and profile work below runs.
            actionCallback.onSuccess();
        }
        // Each listener is removed before it is added back. If removeListener drops an existing
        // entry, a repeated success leaves only one registration per listener.
        ImClient.getAdvancedMsgListener().removeListener(this.context.messageListener);
        ImClient.getAdvancedMsgListener().addListener(this.context.messageListener);
        ImClient.getAdvancedMsgListener().removeListener(this.context.callMessageListener);
        ImClient.getAdvancedMsgListener().addListener(this.context.callMessageListener);
        this.context.syncSelfInfo(UserProfile.Companion.getInstance());
        EventBus.getDefault().post(new FreeChatMarker());
    }
}
