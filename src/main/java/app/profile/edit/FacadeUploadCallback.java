/*
 * Receives the result of one image upload for a profile edit: onFailure stores the returned URL
 * into either the facade or the request's avatar, counts it on the presenter and asks the
 * presenter to save, while onSuccess only hides loading and shows a message.
 */
package app.profile.edit;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.bean.MeetFacaade;

import app.ui.base.BaseView;
import app.util.ViewExtKt;
import app.image.OssUploader;

import kotlin.jvm.functions.Function1;

public final class FacadeUploadCallback implements OssUploader.UploadCallback {
    /**
     * Selects where the URL goes: 0 means the facade path, 1 means the request avatar.
     */
    public final int index;
    public final MeetFacaade facade;
    public final ProfileUploadPresenter<?, ?> presenter;
    public final LikeEditUserProffileRequest request;
    public final Function1 callback;

    public FacadeUploadCallback(int index, MeetFacaade facade, ProfileUploadPresenter<?, ?> presenter, LikeEditUserProffileRequest likeEditUserProffileRequest, Function1 function1) {
        super();
        this.index = index;
        this.facade = facade;
        this.presenter = presenter;
        this.request = likeEditUserProffileRequest;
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
        int i = index;
        if (i == 0) {
            MeetFacaade meetFacade = facade;
            meetFacade.setPath(url);
            presenter.uploadedCount++;
            presenter.submitWhenAllUploaded(request, callback);
        } else if (i == 1) {
            request.setAvatar(url);
            presenter.uploadedCount++;
            presenter.submitWhenAllUploaded(request, callback);
        }
    }
}
