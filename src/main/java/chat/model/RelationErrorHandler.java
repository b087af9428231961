/*
 * Two-argument Kotlin callback that unboxes the numeric code and requires a non-null message, then
 * ignores both and passes the captured user info to onUserInfoLoaded with 0, without touching
 * friend status.
 */
package chat.model;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RelationErrorHandler extends Lambda implements Function2 {
    public final ChatModel $presenter;
    public final LikeUserPrevviewInfo $userInfo;

    public RelationErrorHandler(ChatModel chatModel, LikeUserPrevviewInfo likeUserPrevviewInfo) {
        super(2);
        this.$presenter = chatModel;
        this.$userInfo = likeUserPrevviewInfo;
    }

    @Override
    public Object invoke(Object code, Object msgArg) {
        ((Number) code).intValue();
        String msg = (String) msgArg;
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.$presenter.presenter.onUserInfoLoaded(0, this.$userInfo);
        return Unit.INSTANCE;
    }
}
