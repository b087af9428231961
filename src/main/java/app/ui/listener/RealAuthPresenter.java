/*
 * Presenter for photo verification. It creates a RealAuthRepository as its model. On
 * uploadLocalPhoto it shows the view's loading state and hands the file to the shared uploader
 * with an UploadResultCallback, which carries the flow on. It also holds the stored user id that
 * the callback sends with the auth request, read through a Kotlin property reference.
 */
package app.ui.listener;

import app.image.OssUploader;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;

import java.util.Objects;

public final class RealAuthPresenter extends BasePresenterImpl<RealAuthView, BaseModel> implements RealAuthPresenterContract {
    public static final kotlin.reflect.KProperty<Object>[] userIdProperties;
    /**
     * Yields the stored user id, or 0 when none is stored; reads pass userIdProperties[0] as the
     * property.
     */
    public final PrefDelegate userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    // property reference used to read the userId preference delegate
    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl userIdProperty = new kotlin.jvm.internal.PropertyReference1Impl(RealAuthPresenter.class, "userId", "getUserId()I", 0);
        kotlin.jvm.internal.Reflection.property1(userIdProperty);
        properties[0] = userIdProperty;
        userIdProperties = properties;
    }

    @Override
    public BaseModel createModel() {
        return new RealAuthRepository();
    }

    @Override
    public void uploadLocalPhoto(String localPath) {
        // A null path throws here before any loading state is shown.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localPath, "localPath");
        RealAuthView view = (RealAuthView) this.view;
        if (view != null) {
            view.showLoading();
        }
        OssUploader.getInstance().uploadImage(localPath, new UploadResultCallback(this));
    }
}
