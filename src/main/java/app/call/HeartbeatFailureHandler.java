/*
 * Failure callback for a call heartbeat request. If the token it holds still matches CallSession's
 * current token, it logs the failure and posts a CallForceHangupTask to the session's handler.
 * Otherwise it only logs that the response belongs to another call.
 */
package app.call;

import app.util.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * 通话心跳包失败的回调
 */
public final class HeartbeatFailureHandler extends Lambda implements Function2 {

    /**
     * This is a shared Kotlin ref cell. Its element is read each time the callback runs rather
     * than when it is built, so any later change to the ref is seen.
     */
    public final Ref.ObjectRef<String> token$ref;

    /**
     * 'invoke' is bridged to 'invoke' in 'Function2' types from Kotlin
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        int code = ((Number) p1).intValue();
        String s = (String) p2;
        Intrinsics.checkNotNullParameter(s, "s");
        Object token = token$ref.element;
        if (Intrinsics.areEqual(token, CallSession.Companion.getInstance().token)) {
            Logger2.LogPrinter.logInfo("agore", "*************通话心跳包失败 " + code + " " + s);
            CallSession session = CallSession.Companion.getInstance();
            session.handler.post(new CallForceHangupTask(session));
        } else {
            Logger2.LogPrinter.logInfo("agore", "*************通话心跳包失败 " + code + " " + s + " (不属于当前通话的接口返回，不处理)");
        }
        return Unit.INSTANCE;
    }

    public HeartbeatFailureHandler(final Ref.ObjectRef<String> tokenRef) {
        super(2);
        this.token$ref = tokenRef;
    }
}
