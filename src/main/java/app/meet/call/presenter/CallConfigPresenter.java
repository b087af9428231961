/*
 * Loads and saves the current user's call configuration. uploadVideo builds a
 * MeetSaveCallConfigRequest from the audio, video and same-sex flags in CallSettings. With an
 * empty path it saves straight away with an empty video URL; otherwise it first uploads the file
 * through OssUploader and saves the URL handed to the upload callback's onFailure. fetchCallConfig
 * requests the config and passes the response, or null on failure, to its callback. Both requests
 * use the user id read from preferences and the lazily created ApiService.
 */
package app.meet.call.presenter;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.LikeCallConfiigRequest;
import com.melvalia.xmeet.bean.MeetSaveCallConfigRequest;

import app.api.ApiService;
import app.meet.call.view.VideoUploadView;
import app.ui.base.BaseModelImpl;
import app.util.DeviceInfo;
import app.util.PrefDelegate;
import app.chat.callback.RequestHelper;
import app.call.CallSettings;
import app.image.OssUploader;

import kotlin.jvm.internal.PropertyReference1Impl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CallConfigPresenter extends BaseModelImpl implements VideoUploadView {
    /**
     * Holds the KProperty for userId that getUserId passes to the preference delegate. It is
     * filled once in the static block.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * The ApiService is fetched on the first getApiService call and then reused for the life of
     * this presenter.
     */
    public final Lazy apiService$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);
    /**
     * Preference delegate built with the key FunMe_ME_USER_ID and 0 as its second argument.
     * getUserId reads it again on every call.
     */
    public final PrefDelegate userIdPreference$delegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userIdReference = new PropertyReference1Impl(CallConfigPresenter.class, "userId", "getUserId()I", 0);
        Reflection.property1(userIdReference);
        properties[0] = userIdReference;
        $$delegatedProperties = properties;
    }

    public final int getUserId() {
        return ((Number) this.userIdPreference$delegate.getValue($$delegatedProperties[0])).intValue();
    }

    public final ApiService getApiService() {
        return (ApiService) this.apiService$delegate.getValue();
    }

    @Override
    public void uploadVideo(String path, Function2<? super Boolean, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(function2, "callback");
        // An empty path saves the config without a video; otherwise the file is uploaded first and its URL saved
        if (Intrinsics.areEqual(path, "")) {
            RequestHelper.execute(getApiService().saveCallConfig(new MeetSaveCallConfigRequest(CallSettings.Companion.getInstance().isAudioOpen(), CallSettings.Companion.getInstance().isVideoOpen(), "", CallSettings.Companion.getInstance().isSameSexChat()), getUserId()), this, null, false, new UploadSuccessCallback(function2), new UploadFailureCallback(function2));
        } else {
            OssUploader.Companion companion = OssUploader.Companion;
            OssUploader uploader = OssUploader.getInstance();
            OssUploader.UploadCallback uploadCallback = new OssUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    function2.invoke(Boolean.FALSE, "");
                }

                @Override
                public void onFailure(String url) {
                    Intrinsics.checkNotNullParameter(url, "url");
                    RequestHelper.execute(CallConfigPresenter.this.getApiService()
                            .saveCallConfig(new MeetSaveCallConfigRequest(CallSettings.Companion.getInstance().isAudioOpen(), CallSettings.Companion.getInstance().isVideoOpen(), url, CallSettings.Companion.getInstance().isSameSexChat()),
                            CallConfigPresenter.this.getUserId()), CallConfigPresenter.this, null, false, new UrlSavedCallback(function2, url), new UrlFailureCallback(function2));
                }

                @Override
                public void onProgress(float progress) {}
            };
            Objects.requireNonNull(uploader);
            Intrinsics.checkNotNullParameter(path, "filePath");
            // The object key has the form user-video/<yyyy-MM-dd>/<epoch millis><10 random
            // characters>.mp4, which groups uploads under a per-day folder.
            uploader.uploadFile(path, "user-video/" + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()) + '/' + new Date().getTime() + DeviceInfo.Companion.randomString(10) + ".mp4", uploadCallback);
        }
    }

    @Override
    public void fetchCallConfig(Function1<? super FunCallConfiggResponse, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "callback");
        // The user id is sent twice: inside the LikeCallConfiigRequest body and as a separate
        // argument to getCallConfig.
        RequestHelper.execute(getApiService().getCallConfig(new LikeCallConfiigRequest(Integer.valueOf(getUserId())), getUserId()), this, null, false, new ConfigLoadedCallback(function1), new ConfigFailedCallback(function1));
    }
}
