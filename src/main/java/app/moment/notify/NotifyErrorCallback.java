/*
 * Failure handler paired with MomentOpenCallback for the mode 1 request: it shows a fixed toast on
 * the captured context whatever the code or message.
 */
package app.moment.notify;

import android.content.Context;

import com.faceunity.nama.ui.ToastUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotifyErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final Context context;

    @Override
    public Unit invoke(Integer code, String message) {
        // A null code throws here on unboxing, and a null message fails the check on the next
        // line.
        code.intValue();
        Intrinsics.checkNotNullParameter(message, "<anonymous parameter 1>");
        ToastUtil.INSTANCE.showToast(this.context, com.funme.lite.R.string.a9r);
        return Unit.INSTANCE;
    }

    public NotifyErrorCallback(Context context) {
        super(2);
        this.context = context;
    }
}
