/*
 * Handles a failed profile request: logs the code and message, then calls onPreviewFailed, the
 * same outcome PreviewSuccessCallback gives for null data.
 */
package app.telrinex.call;

import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewFailureCallback extends kotlin.jvm.internal.Lambda implements Function2 {
    public final MatchPresenter.PreviewCallback callback;

    @Override
    public Object invoke(Object code, Object message) {
        // A code that is not a Number throws ClassCastException before anything is logged.
        int i = ((Number) code).intValue();
        String s = (String) message;
        CommonHelpers.logWithCharSeparator("拉取用户信息失败 ", i, ' ', s, "agore");
        callback.onPreviewFailed();
        return Unit.INSTANCE;
    }

    public PreviewFailureCallback(MatchPresenter.PreviewCallback callback) {
        super(2);
        this.callback = callback;
    }
}
