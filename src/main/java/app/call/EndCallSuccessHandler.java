/*
 * Success callback for CallLogRecorder.endCall's request. After logging, it calls
 * Wallet.refreshWalletDefaults on the shared Wallet instance once the server has accepted the end
 * log. The response body itself is not read.
 */
package app.call;

import app.friend.Wallet;
import app.util.Logger2;
import com.melvalia.xmeet.bean.MeetCallLogResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 调用通话结束成功的回调
 */
public final class EndCallSuccessHandler extends Lambda implements Function1 {
    public static final EndCallSuccessHandler INSTANCE = new EndCallSuccessHandler();

    /**
     * 'invoke' is bridged to 'invoke' in 'Function1' types from Kotlin
     */
    @Override
    public Object invoke(Object p1) {
        MeetCallLogResponse logRResponse = (MeetCallLogResponse)p1;
        Logger2.LogPrinter.logInfo("agore", "*************调用通话结束成功");
        Wallet.refreshWalletDefaults(Wallet.COMPANION.getInstance(), false, 1);
        return Unit.INSTANCE;
    }

    public EndCallSuccessHandler() {
        super(1);
    }
}
