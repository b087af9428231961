package app.moment.notify;

import com.melvalia.xmeet.bean.LikeUserPreviewInfo;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success path of loadLikeUsers. A null result is dropped, so the caller sees null only from
 * NullCallbackForwarder on failure.
 */
public final class CallbackForwarder extends Lambda<Unit> implements Function1<LikeUserPreviewInfo, Unit> {
    public final Function1<LikeUserPreviewInfo, Unit> callback;

    @Override
    public Unit invoke(LikeUserPreviewInfo likeUserPreviewInfo) {
        LikeUserPreviewInfo likeUserPreviewInfo2 = likeUserPreviewInfo;
        if (likeUserPreviewInfo2 != null) {
            this.callback.invoke(likeUserPreviewInfo2);
        }
        return Unit.INSTANCE;
    }

    public CallbackForwarder(Function1<? super LikeUserPreviewInfo, Unit> function1) {
        super(1);
        this.callback = (Function1<LikeUserPreviewInfo, Unit>) function1;
    }
}
