/*
 * Two-argument error callback that ignores the code and message and reports a failed clear to the
 * view model.
 */
package app.settings;

import com.melvalia.xmeet.setting.ClearCacheViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 清除缓存错误处理器：通知 ViewModel 清除失败
 */
public final class ClearCacheErrorHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {

    public final ClearCacheViewModel viewModel;

    public ClearCacheErrorHandler(ClearCacheViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        // Unboxing throws NullPointerException for a null code, and the next line does the same
        // for a null message, so both must be present before false is reported.
        code.intValue();
        Intrinsics.checkNotNullParameter(msg, "msg");
        viewModel.onCacheCleared(false);
        return Unit.INSTANCE;
    }
}
