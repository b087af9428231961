/*
 * Success handler for a like request. It first passes the returned preview info, even when null,
 * to the caller's callback. Only for a non-null result does it then start launchLoadUserInfo with
 * the stored user id.
 */
package app.moment.presenter;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class LikeCallback extends Lambda<Unit> implements Function1<LikeUserPrevviewInfo, Unit> {
    public final Function1<LikeUserPrevviewInfo, Unit> callback;
    /**
     * Id of the user that was liked, captured when the request is made.
     */
    public final int userId;

    public LikeCallback(Function1<? super LikeUserPrevviewInfo, Unit> function1, int i) {
        super(1);
        this.callback = (Function1<LikeUserPrevviewInfo, Unit>) function1;
        this.userId = i;
    }

    @Override
    public Unit invoke(LikeUserPrevviewInfo likeUserPrevviewInfo) {
        this.callback.invoke(likeUserPrevviewInfo);
        if (likeUserPrevviewInfo != null) {
            int i = this.userId;
            LoadUserInfoCoroutineKt.launchLoadUserInfo(likeUserPrevviewInfo, i);
        }
        return Unit.INSTANCE;
    }
}
