/*
 * Handles the result of an IM login started from the registration screen: failure only logs the
 * code and message, while success sends a trigger-assistant-message request for the user and logs.
 */
package app.register.listener;

import com.melvalia.xmeet.bean.MeetFemaleGuider;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.NoOpFunction;
import app.friend.SessionManager;
import app.im.api.IMService;
import app.util.Logger2;

/**
 * 登录操作回调实现类
 */
public final class RegisterLoginListener implements IMService.ActionCallback {
    /**
     * Activity that supplies the stored user id.
     */
    public final LikeNewRegisteerActivity activity;

    public RegisterLoginListener(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        CommonHelpers.logInfoFour("登陆失败code:", code, " 错误信息", msg, "xx");
    }

    @Override
    public void onSuccess() {
        // The user id is the activity's stored userId preference.
        int userId = activity.userIdPref();
        // The request's response is ignored through NoOpFunction, and the log line follows
        // immediately without waiting for it.
        ChatHelperKt.subscribeDefault(((FunmeApi) SessionManager.apiLazy.getValue()).tirggerAssistantMsg(new MeetFemaleGuider(1, null), userId), null, false,
                NoOpFunction.instance, null, 8);
        Logger2.LogPrinter.logInfo("xx", "登录成功");
    }
}
