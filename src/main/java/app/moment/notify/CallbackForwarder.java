/*
 * Wraps a caller's one-argument callback so that it runs only with non-null like-user preview
 * results, while a null result is dropped and Unit returned. The presenter pairs it with
 * NullCallbackForwarder, which hands null to the same callback on failure.
 */
package app.moment.notify;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackForwarder extends Lambda<Unit> implements Function1<LikeUserPrevviewInfo, Unit> {
    public final Function1<LikeUserPrevviewInfo, Unit> callback;

    @Override
    public Unit invoke(LikeUserPrevviewInfo likeUserPrevviewInfo) {
        LikeUserPrevviewInfo likeUserPreviewInfo2 = likeUserPrevviewInfo;
        // A null value stops here, so the wrapped callback gets null only through the failure
        // path.
        if (likeUserPreviewInfo2 != null) {
            this.callback.invoke(likeUserPreviewInfo2);
        }
        return Unit.INSTANCE;
    }

    public CallbackForwarder(Function1<? super LikeUserPrevviewInfo, Unit> function1) {
        super(1);
        this.callback = (Function1<LikeUserPrevviewInfo, Unit>) function1;
    }
}
