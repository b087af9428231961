/*
 * Action callback that only logs: a failure logs the error number and message under tag xx, and a
 * success logs a fixed message.
 */
package app.login.listener;

import app.common.view.CommonHelpers;
import app.im.api.IMService.ActionCallback;
import app.util.Logger2;

public final class GoogleLoginListener implements ActionCallback {
    @Override
    public void onError(int errorNo, String errorMsg) {
        CommonHelpers.logInfoFour("登陆失败code:", errorNo, " 错误信息", errorMsg, "xx");
    }

    @Override
    public void onSuccess() {
        Logger2.LogPrinter.logInfo("xx", "登录成功");
    }
}
