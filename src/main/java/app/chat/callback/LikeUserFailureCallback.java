/*
 * Adapts a two-argument failure callback (a numeric code and a string) to the three-argument
 * result callback by reporting false, the code and no preview info.
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikeUserFailureCallback extends Lambda implements Function2 {
    public final Function3<Boolean, Integer, LikeUserPrevviewInfo, Unit> callback;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        int code = ((Number) obj).intValue();
        // A null second argument makes this check throw before the result callback is reached.
        Intrinsics.checkNotNullParameter((String) obj2, "s");
        this.callback.invoke(Boolean.FALSE, Integer.valueOf(code), null);
        return Unit.INSTANCE;
    }

    public LikeUserFailureCallback(Function3<? super Boolean, ? super Integer, ? super LikeUserPrevviewInfo, Unit> callback) {
        super(2);
        this.callback = (Function3<Boolean, Integer, LikeUserPrevviewInfo, Unit>) callback;
    }
}
