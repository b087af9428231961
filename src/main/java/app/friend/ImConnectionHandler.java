/*
 * Tracks the IM connection on behalf of an ImManager. Each connection callback stores a status
 * code in host.connectStatus (0 for failed, 1 for connected, 2 for connecting) and posts it as an
 * ImConnectStatus event. Being kicked offline logs the session out with result code 1002, hangs up
 * the call session and resets TelriNexManager. An expired user signature triggers a fresh IM
 * login.
 */
package app.friend;

import app.account.AccountHelper;
import app.call.CallSession;
import app.obf.core.util.ImConnectStatus;
import app.im.api.IMService;
import app.telrinex.TelriNexManager;
import app.util.Logger2;
import app.util.ResultCode;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class ImConnectionHandler implements IMService.ConnectionListener {
    public final ImManager host;

    public ImConnectionHandler(ImManager host) {
        this.host = host;
    }

    @Override
    public void onConnectFailed(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.companion.logInfo("about_chat", "连接失败（或者网络断了）");
        this.host.connectStatus = 0;
        EventBus.getDefault().post(new ImConnectStatus(this.host.connectStatus));
    }

    @Override
    public void onConnectSuccess() {
        Logger2.companion.logInfo("about_chat", "im连接成功（或者网络重连成功）");
        // Config is fetched on every onConnectSuccess, before the status is updated and posted.
        AccountHelper.INSTANCE.fetchConfig();
        this.host.connectStatus = 1;
        EventBus.getDefault().post(new ImConnectStatus(this.host.connectStatus));
    }

    @Override
    public void onConnecting() {
        Logger2.companion.logInfo("about_chat", "正在连接...");
        this.host.connectStatus = 2;
        EventBus.getDefault().post(new ImConnectStatus(this.host.connectStatus));
    }

    @Override
    public void onKickedOffline() {
        // loggingIn is cleared before logout, so the host is not left marked as logging in.
        this.host.loggingIn = false;
        SessionManager.INSTANCE.logout(new ResultCode(1002));
        CallSession.getInstance().hangUpCall();
        TelriNexManager.getInstance().reset();
    }

    @Override
    public void onUserSigExpired() {
        ImManager imManager = this.host;
        // Logs in again with the current user's id as a string and no callback.
        imManager.loginIm(String.valueOf(UserProfile.Companion.getInstance().getUserId()), null);
    }
}
