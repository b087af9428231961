/*
 * Links a signature upload to WithdrawPresenter's withdraw flow. The method taking a url stores
 * the signature file's modification time and the prefixed URL in the presenter's preference
 * delegates. It uses indexes 0 and 1 of $$delegatedProperties, the same ones retryDeduct reads, so
 * a later call with an unchanged file can skip the upload. It then passes the prefixed URL to the
 * submit action.
 */
package app.redeem.ui;

import app.common.view.CommonHelpers;
import app.image.OssUploader;
import app.util.PrefDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignatureUploadCallback implements OssUploader.UploadCallback {
    public final WithdrawPresenter presenter;
    public final File file;
    public final Function1<String, Unit> submitAction;
    public final Function0<Unit> failAction;

    public SignatureUploadCallback(WithdrawPresenter withdrawPresenter, File file, Function1<? super String, Unit> function1, Function0<Unit> function0) {
        this.presenter = withdrawPresenter;
        this.file = file;
        this.submitAction = (Function1<String, Unit>) function1;
        this.failAction = function0;
    }

    @Override
    public void onSuccess() {
        this.failAction.invoke();
    }

    @Override
    public void onFailure(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        WithdrawPresenter withdrawPresenter = this.presenter;
        long lastModified = this.file.lastModified();
        PrefDelegate prefDelegate = withdrawPresenter.signatureTime$delegate;
        KProperty<Object>[] properties = WithdrawPresenter.$$delegatedProperties;
        prefDelegate.setValue(properties[0], lastModified);
        WithdrawPresenter withdrawPresenter1 = this.presenter;
        StringBuilder builder = new StringBuilder();
        OssUploader uploader = OssUploader.Companion.getInstance();
        String urlPrefix = OssUploader.Companion.getUrlPrefix();
        String fullUrl = CommonHelpers.appendStringString(builder, urlPrefix, url);
        // The stored value is built by CommonHelpers.appendStringString from the prefix and url,
        // while the submit action gets the two joined with +.
        withdrawPresenter1.signatureUrl$delegate.setValue(properties[1], fullUrl);
        this.submitAction.invoke(urlPrefix + url);
    }

    @Override
    public void onProgress(float f) {
    }
}
