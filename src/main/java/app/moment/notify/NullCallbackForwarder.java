/*
 * Failure handler for the like-user request: it discards the error code and message and calls the
 * caller's callback with null, so the caller learns of the failure through the same callback that
 * CallbackForwarder gives non-null results.
 */
package app.moment.notify;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NullCallbackForwarder extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final Function1<LikeUserPrevviewInfo, Unit> callback;

    @Override
    public Unit invoke(Integer code, String message) {
        code.intValue();
        Intrinsics.checkNotNullParameter(message, "s");
        this.callback.invoke(null);
        return Unit.INSTANCE;
    }

    public NullCallbackForwarder(Function1<? super LikeUserPrevviewInfo, Unit> callback) {
        super(2);
        this.callback = (Function1<LikeUserPrevviewInfo, Unit>) callback;
    }
}
