package app.moment.presenter;

import com.melvalia.xmeet.bean.LikeUserPreviewInfo;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Success handler for likeUser. It forwards the result, then loads user info in the background.
 */
public final class LikeCallback extends Lambda<Unit> implements Function1<LikeUserPreviewInfo, Unit> {
    public final Function1<LikeUserPreviewInfo, Unit> callback;
    public final int userId;

    public LikeCallback(Function1<? super LikeUserPreviewInfo, Unit> function1, int i) {
        super(1);
        this.callback = (Function1<LikeUserPreviewInfo, Unit>) function1;
        this.userId = i;
    }

    @Override
    public Unit invoke(LikeUserPreviewInfo likeUserPreviewInfo) {
        this.callback.invoke(likeUserPreviewInfo);
        if (likeUserPreviewInfo != null) {
            int i = this.userId;
            LoadUserInfoCoroutineKt.launchLoadUserInfo(likeUserPreviewInfo, i);
        }
        return Unit.INSTANCE;
    }
}
