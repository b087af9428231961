package app.friend;

import app.chat.im.ImManager;
import app.im.api.IMService;
import app.util.ViewExtKt;

/**
 * Result of the IM logout when the session ends. The local session is cleared whatever the SDK
 * answers; a successful logout leaves the chat manager not ready, an error is only logged.
 */
public final class ImLogoutCallback implements IMService.ActionCallback {
    public final ImManager chatManager;

    public ImLogoutCallback(ImManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onError(int code, String msg) {
        ViewExtKt.logInfo(this, "im logout failed code:" + code + " msg:" + msg);
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onSuccess() {
        this.chatManager.setReady(false);
        ViewExtKt.logInfo(this, "im logout success");
    }
}
