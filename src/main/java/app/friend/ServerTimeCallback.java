/*
 * Handles the server-time response for UserTimeTracker. A non-null response's timestamp goes into
 * serverTimeOffset, is posted to timeLiveData and kept as lastSyncTime, then logged. A null
 * response changes nothing.
 */
package app.friend;

import com.melvalia.xmeet.bean.FunSystemTimeResponse;

import app.common.view.CommonHelpers;
import app.core.main.util.base.AppLog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServerTimeCallback extends Lambda implements Function1 {
    public final UserTimeTracker owner;

    public ServerTimeCallback(UserTimeTracker owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        FunSystemTimeResponse it = (FunSystemTimeResponse) obj;
        if (it != null) {
            UserTimeTracker this$0 = this.owner;
            this$0.serverTimeOffset = it.getTimestamp();
            long currentTime = it.getTimestamp();
            // LiveData.setValue delivers to observers at once and must be called on the main
            // thread, so this callback has to run there.
            this$0.timeLiveData.setValue(Long.valueOf(currentTime));
            this$0.lastSyncTime = currentTime;
            AppLog.LogPrinter printer = AppLog.Companion;
            AppLog.LogPrinter.logInfo("user_info", CommonHelpers.newBuilderString("当前服务器时间：").append(it.getTimestamp()).toString());
        }
        return Unit.INSTANCE;
    }
}
