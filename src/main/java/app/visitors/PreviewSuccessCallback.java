/*
 * Forwards a user-preview response to the caller's callback.
 */
package app.visitors;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewSuccessCallback extends Lambda implements Function1 {
    public final Function1<LikeUserPrevviewInfo, Unit> callBack;

    @Override
    public Object invoke(Object data) {
        LikeUserPrevviewInfo it = (LikeUserPrevviewInfo)data;
        // A null payload is dropped and the callback is not invoked, whereas the error path still
        // calls it with null.
        if (it != null) {
            this.callBack.invoke(it);
        }

        return Unit.INSTANCE;
    }

    public PreviewSuccessCallback(Function1<? super LikeUserPrevviewInfo, Unit> callBack) {
        super(1);
        this.callBack = (Function1<LikeUserPrevviewInfo, Unit>)callBack;
    }
}
