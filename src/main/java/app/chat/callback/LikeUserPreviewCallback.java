/*
 * Passes a loaded user preview to the three-argument result callback and, when data is present,
 * stores it in the background. A non-null LikeUserPrevviewInfo is reported as success with code 0.
 * After that, a coroutine is launched on the IO dispatcher in GlobalScope to save it under userId.
 * A null value is reported as failure, also with code 0.
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LikeUserPreviewCallback extends Lambda implements Function1 {
    public final Function3<Boolean, Integer, LikeUserPrevviewInfo, Unit> callback;
    public final String userId;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        LikeUserPrevviewInfo likeUserPrevviewInfo = (LikeUserPrevviewInfo) obj;
        if (likeUserPrevviewInfo != null) {
            this.callback.invoke(Boolean.TRUE, 0, likeUserPrevviewInfo);
            // The callback runs before the save is launched, so the caller gets the data without
            // waiting for the save. The GlobalScope job is not tied to any screen's lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveUserPreviewCoroutine(likeUserPrevviewInfo, this.userId, null));
        } else {
            this.callback.invoke(Boolean.FALSE, 0, null);
        }
        return Unit.INSTANCE;
    }

    public LikeUserPreviewCallback(Function3<? super Boolean, ? super Integer, ? super LikeUserPrevviewInfo, Unit> callback, String userId) {
        super(1);
        this.callback = (Function3<Boolean, Integer, LikeUserPrevviewInfo, Unit>) callback;
        this.userId = userId;
    }
}
