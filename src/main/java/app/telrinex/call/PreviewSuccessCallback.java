/*
 * Handles a profile response: non-null LikeUserPrevviewInfo goes to onPreviewLoaded, while null is
 * logged and turned into onPreviewFailed. target is kept only for the log line.
 */
package app.telrinex.call;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.common.view.CommonHelpers;
import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewSuccessCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final String target;
    public final MatchPresenter.PreviewCallback callback;

    @Override
    public Object invoke(Object result) {
        LikeUserPrevviewInfo it = (LikeUserPrevviewInfo) result;
        // Null data counts as a failure, so the caller sees the same onPreviewFailed as when the
        // request itself fails.
        if(it != null) {
            Logger2.Companion.logInfo("agore", CommonHelpers.newStringBuilder("拉取用户:").append(target).append("信息成功").toString());
            this.callback.onPreviewLoaded(it);
        } else {
            Logger2.Companion.logInfo("agore", "拉取用户信息失败 -1 data为空");
            this.callback.onPreviewFailed();
        }

        return Unit.INSTANCE;


    }

    public PreviewSuccessCallback(String target, MatchPresenter.PreviewCallback callback) {
        super(1);
        this.target = target;
        this.callback = callback;
    }
}
