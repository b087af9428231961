/*
 * Base presenter that coordinates uploading profile media and saving the edited profile. Upload
 * callbacks raise uploadedCount and call submitWhenAllUploaded, which sends saveUserInfo only when
 * it equals needUploadCount, using the user id read from preferences and an ApiService created
 * lazily.
 */
package app.profile.edit;

import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.bean.MeetFacaade;

import app.api.ApiService;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.image.OssUploader;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ProfileUploadPresenter<V extends BaseView, M extends BaseModel> extends BasePresenterImpl<V, M> {

    // userId preference delegate
    public final PrefDelegate<Integer> userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    // api delegate
    public final Lazy apiService$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);

    /**
     * needUploadCount must be set before uploads start; because the check is an equality, the save
     * is sent on the call where the counts meet, and at once when both are 0.
     */
    public int needUploadCount;
    public int uploadedCount;

    /**
     * Property reference passed to userIdPref.getValue as the delegated userId property.
     */
    public static final KProperty<Object>[] PROPERTIES = new KProperty[]{
            new MutablePropertyReference1Impl(ProfileUploadPresenter.class, "userId", "getUserId()I", 0)
    };

    // saves the profile only once every pending upload has finished
    public final void submitWhenAllUploaded(LikeEditUserProffileRequest request, Function1<? super LikeEditUserProffileRequest, Unit> cb) {
        ViewExtKt.logInfo(this, "请求保存，needUploadCount:" + needUploadCount + "  uploadedCount:" + uploadedCount);
        if (needUploadCount == uploadedCount) {
            ChatHelperKt.execute(
                    ((ApiService) apiService$delegate.getValue()).saveUserInfo(request, ((Number) userIdPref.getValue(PROPERTIES[0])).intValue()),
                    model, view, true,
                    new SaveProfileAction(request, cb),
                    null, 16);
        }
    }

    public final void uploadFacadeThenSubmit(String path, MeetFacaade meetFacade, LikeEditUserProffileRequest request, int index, Function1<? super LikeEditUserProffileRequest, Unit> cb) {
        // The callback receives this presenter so it can update uploadedCount and call
        // submitWhenAllUploaded.
        OssUploader.getInstance().uploadImage(path, new FacadeUploadCallback(index, meetFacade, this, request, cb));
    }
}
