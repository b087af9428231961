/*
 * Success callback for a call heartbeat request. It only logs success under the "agore" tag and
 * never reads the response; because it needs no token, one stateless INSTANCE is shared.
 */
package app.call;

import app.util.Logger2;
import com.melvalia.xmeet.bean.MeetCallLogResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 通话心跳包成功的回调
 */
public final class HeartbeatSuccessHandler extends Lambda implements Function1 {
    public static final HeartbeatSuccessHandler INSTANCE = new HeartbeatSuccessHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function1' types from Kotlin
     */
    @Override
    public Object invoke(Object p1) {
        MeetCallLogResponse logRResponse = (MeetCallLogResponse)p1;
        Logger2.LogPrinter.logInfo("agore", "*************通话心跳包成功");
        return Unit.INSTANCE;
    }

    public HeartbeatSuccessHandler() {
        super(1);
    }
}
