/*
 * Receives the uploader's outcome for the presenter. onProgress does nothing. onSuccess shows a
 * string resource through the view's error message and hides loading. onFailure takes a URL and
 * builds a verification request from it with the stored user id. It subscribes that request
 * through RequestHelper, with AuthSuccessHandler for success and UploadIgnoreErrorHandler for
 * errors.
 */
package app.ui.listener;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;

import app.chat.callback.RequestHelper;
import app.image.OssUploader;
import app.util.ViewExtKt;

public final class UploadResultCallback implements OssUploader.UploadCallback {
    public final RealAuthPresenter presenter;

    public UploadResultCallback(RealAuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onSuccess() {
        // The view is read again before each step, and each step is skipped while no view is
        // attached.
        RealAuthView view = this.presenter.view;
        if (view != null) {
            view.showErrorMsg(ViewExtKt.getAppString(R.string.aw8));
        }
        RealAuthView view2 = this.presenter.view;
        if (view2 != null) {
            view2.hideLoading();
        }
    }

    @Override
    public void onFailure(final String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        final RealAuthPresenter realAuthPresenter = this.presenter;
        RealAuthService model = (RealAuthService) realAuthPresenter.model;
        // With no model created, no request is built or sent.
        if (model != null) {
            // The user id comes from the presenter's preference delegate; it is 0 when none is
            // stored.
            io.reactivex.Observable authCall = model.requestAuth(new LikeAuthenticattionRequest(url), ((Number) realAuthPresenter.userIdPref.getValue(RealAuthPresenter.userIdProperties[0])).intValue());
            if (authCall != null) {
                RequestHelper.subscribeRequest(authCall, realAuthPresenter.model, realAuthPresenter.view, false, new AuthSuccessHandler(realAuthPresenter), UploadIgnoreErrorHandler.instance);
            }
        }
    }
}
