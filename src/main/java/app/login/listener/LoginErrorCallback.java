/*
 * Action callback that only logs the outcome of an IMService action under the tag
 * LoginChoiceActivity: the code and message on error, a fixed message on success; it changes no
 * state.
 */
package app.login.listener;

import app.common.view.CommonHelpers;
import app.util.Logger2;
import app.im.api.IMService;

import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorCallback implements IMService.ActionCallback {
    @Override
    public void onError(int code, String msg) {
        // A null message throws here instead of being logged.
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logInfoFour("\u767b\u9646\u5931\u8d25code:", code, " \u9519\u8bef\u4fe1\u606f", msg, "LoginChoiceActivity");
    }

    @Override
    public void onSuccess() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("LoginChoiceActivity", "登录成功");
    }
}
