/*
 * Handles the voice introduction upload: onFailure puts the returned URL into the request's voice
 * introduction, counts one finished upload on the presenter and asks it to save, and onSuccess
 * only hides loading and shows a message.
 */
package app.profile.edit;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;

import app.ui.base.BaseView;
import app.util.ViewExtKt;
import app.image.OssUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoiceUploadCallback implements OssUploader.UploadCallback {
    public final LikeEditUserProffileRequest request;
    public final ProfileUploadPresenter<?, ?> presenter;
    public final Function1<LikeEditUserProffileRequest, Unit> callback;

    /**
     * The raw callback is stored without a type check, so it must accept a
     * LikeEditUserProffileRequest when the save later passes the request to it.
     */
    public VoiceUploadCallback(LikeEditUserProffileRequest likeEditUserProffileRequest, ProfileUploadPresenter<?, ?> presenter, Function1 function1) {

        this.request = likeEditUserProffileRequest;
        this.presenter = presenter;
        this.callback = function1;
    }

    @Override
    public void onProgress(float progress) {
    }


    @Override
    public void onSuccess() {
        BaseView baseView = presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        BaseView baseView2 = presenter.view;
        if (baseView2 != null) {
            baseView2.showErrorMsg(ViewExtKt.getAppString(R.string.aw9));
        }
    }

    @Override
    public void onFailure(String url) {
        request.setVoiceIntroduction(url);
        presenter.uploadedCount++;
        presenter.submitWhenAllUploaded(request, callback);
    }
}
