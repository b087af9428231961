/*
 * Receives the result of setting the IM avatar and only logs it under the "about_chat" tag: a
 * failure logs the error message, and a success logs the account the avatar was set for.
 */
package app.friend;

import app.common.view.CommonHelpers;
import app.im.api.IMService;
import app.im.user.UserInfo;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarUpdateCallback implements IMService.ActionCallback {
    public final UserInfo account;

    public AvatarUpdateCallback(UserInfo account) {
        this.account = account;
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onError(int code, String msg) {
        // The Kotlin check throws before anything is logged if msg is null.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.companion.logInfo("about_chat", "设置IM头像失败:" + msg);
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onSuccess() {
        Logger2.companion.logInfo("about_chat", CommonHelpers.newBuilderString("设置IM头像成功:").append(this.account).toString());
    }
}
