/*
 * Success callback for the end-of-call request that CallLogRecorder sends itself when a start
 * response belongs to a call that has already ended. It logs success under the "agore" tag and
 * does not read the response.
 */
package app.call;

import app.util.Logger2;
import com.melvalia.xmeet.bean.MeetCallLogResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 用于处理"调用通话结束（异常调用）"成功的回调
 */
public final class AbnormalEndSuccessHandler extends Lambda implements Function1 {
    public static final AbnormalEndSuccessHandler INSTANCE = new AbnormalEndSuccessHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function1' types from Kotlin
     */
    @Override
    public Object invoke(Object p1) {
        MeetCallLogResponse it = (MeetCallLogResponse)p1;
        Logger2.LogPrinter.logInfo("agore", "*************调用通话结束成功(异常调用)");
        return Unit.INSTANCE;
    }

    public AbnormalEndSuccessHandler() {
        super(1);
    }
}
