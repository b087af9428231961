/*
 * Turns a failed user-preview request into a call of the caller's callback with null, so a single
 * callback handles both outcomes.
 */
package app.visitors;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreviewErrorCallback extends Lambda implements Function2 {

    public final Function1<LikeUserPrevviewInfo, Unit> callBack;

    @Override
    public Object invoke(Object code, Object message) {
        ((Number)code).intValue();
        // checkNotNullParameter throws if the message is null; the error code is unboxed but its
        // value is not used.
        Intrinsics.checkNotNullParameter((String)message, "s");
        this.callBack.invoke(null);
        return Unit.INSTANCE;
    }

    public PreviewErrorCallback(Function1<? super LikeUserPrevviewInfo, Unit> callBack) {
        super(2);
        this.callBack = (Function1<LikeUserPrevviewInfo, Unit>) callBack;
    }
}
