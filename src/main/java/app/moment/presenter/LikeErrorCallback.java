/*
 * Failure handler for a like request. It reports no result to the caller by invoking its callback
 * with null, then shows a toast with a string resource when the error code is 1004.
 */
package app.moment.presenter;

import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikeErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final Function1<LikeUserPrevviewInfo, Unit> callback;

    public LikeErrorCallback(Function1<? super LikeUserPrevviewInfo, Unit> callback) {
        super(2);
        this.callback = (Function1<LikeUserPrevviewInfo, Unit>) callback;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        // Unboxing means a null code throws a NullPointerException, and the parameter check throws
        // on a null message before the callback runs.
        int errorCode = code.intValue();
        Intrinsics.checkNotNullParameter(message, "s");
        this.callback.invoke(null);
        if (errorCode == 1004) {
            Toast.makeText(BaseApplication.Companion.getInstance(), ViewExtKt.getAppString(R.string.awh), 0).show();
        }
        return Unit.INSTANCE;
    }
}
