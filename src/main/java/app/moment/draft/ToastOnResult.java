/*
 * Two-argument error callback that ignores its code and null-checks its message. It then calls the
 * wrapped Boolean callback with null and shows the request-failed toast through the application
 * context.
 */
package app.moment.draft;

import com.faceunity.nama.ui.ToastUtil;
import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToastOnResult extends Lambda implements Function2 {
    public final Function1<Boolean, Unit> callback;
    
    public ToastOnResult(final Function1<? super Boolean, Unit> callback) {
        super(2);
        this.callback = (Function1<Boolean, Unit>)callback;
    }
    
    @Override
    public Object invoke(final Object code, final Object message) {
        ((Number)code).intValue();
        Intrinsics.checkNotNullParameter((String)message, "s");
        // null is passed instead of true or false, so the wrapped callback has to handle a missing
        // Boolean.
        this.callback.invoke((Boolean)null);
        ToastUtil.INSTANCE.showToast(BaseApplication.Companion.getContext(), R.string.request_failed);
        return Unit.INSTANCE;
    }
}
