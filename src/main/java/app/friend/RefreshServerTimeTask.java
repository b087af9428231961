/*
 * Timer job that, on each run, logs a debug line and asks the server for system times using the
 * owner's stored user id. The reply goes to a ServerTimeCallback bound to the same owner.
 */
package app.friend;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.util.Logger2;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import java.util.TimerTask;

public final class RefreshServerTimeTask extends TimerTask {
    public final UserTimeTracker owner;

    public RefreshServerTimeTask(UserTimeTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UserTimeTracker target = this.owner;

        Logger2.LogPrinter printer = Logger2.companion;
        Logger2.LogPrinter.debug("user_info", "刷新服务器时间");

        // Slot 0 of UserTimeTracker.properties must be the user id reference that userIdStore
        // expects.
        int userId = ((Number) target.userIdStore.getValue(UserTimeTracker.properties[0])).intValue();
        ChatHelperKt.executeRequest(((FunmeApi) target.api.getValue()).getSystemTimes(new FunmeBaseRequest(), userId), null, false, new ServerTimeCallback(target), null, 8);
    }
}
