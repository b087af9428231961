/*
 * On success, registers the host ImManager's message and call-message listeners with the IM
 * advanced message listener. On failure it only logs the error code and message.
 */
package app.friend;

import app.chat.im.ImClient;
import app.im.api.IMService;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationSyncCallback implements IMService.ActionCallback {
    public final ImManager context;

    public ConversationSyncCallback(ImManager context) {
        this.context = context;
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onError(int i, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ViewExtKt.logInfo(this, "code:" + i + " msg:" + msg);
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onSuccess() {
        ImClient.getAdvancedMsgListener().addListener(this.context.messageListener);
        ImClient.getAdvancedMsgListener().addListener(this.context.callMessageListener);
    }
}
