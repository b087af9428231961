/*
 * Presenter for a settings screen that forwards toggle values to a UserInfoModel, sends network
 * calls through RequestHelper and pushes model values to a MeSettingsView. The user id is read
 * from a preference delegate using the property reference in PROPERTIES[0], and the API service is
 * resolved lazily through ApiServiceSupplier. requestUserInfo fetches the user with that id,
 * showCacheCleared sends a logout request with it, and hideProgress copies model fields to the
 * view and reports a tracking event.
 */
package app.settings;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;
import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeSettingsPresenter extends BasePresenterImpl
        implements MeSettingsContract {

    /**
     * Preference-backed user id, built with its key and 0; its value is read through getValue with
     * PROPERTIES[0].
     */
    public final PrefDelegate userIdPref =
            new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    /**
     * Holds the userId property reference that PrefDelegate.getValue takes as its property
     * argument; filled once in the static initializer.
     */
    public static final KProperty<Object>[] PROPERTIES;

    /**
     * Resolved on first getValue, so no service lookup happens until showCacheCleared runs.
     */
    public final Lazy apiService =
            LazyKt.lazy(ApiServiceSupplier.INSTANCE);

    @Override
    public BaseModel createModel() {
        // Supplies UserInfoModelImpl as the model; the other methods cast model to UserInfoModel.
        return new UserInfoModelImpl();
    }

    @Override
    public void setLoading(boolean online) {
        // The flag goes to the model's setNotifyEnabled; when no model is attached, the call is
        // dropped.
        UserInfoModel model = (UserInfoModel) this.model;
        if (model != null) {
            model.setNotifyEnabled(online);
        }
    }

    @Override
    public void setClearEnabled(boolean autoMatch) {
        // Forwards the flag to setAutoMatch; with no model attached, nothing happens.
        UserInfoModel model = (UserInfoModel) this.model;
        if (model != null) {
            model.setAutoMatch(autoMatch);
        }
    }

    @Override
    public void requestUserInfo() {
        UserInfoModel m = (UserInfoModel) model;
        if (m != null) {
            // The id is read at call time, so a changed preference applies to the next request.
            Observable<FunmeBaseeResponse<Object>> call =
                    m.fetchUserInfo(((Number) userIdPref.getValue(PROPERTIES[0])).intValue());
            if (call != null) {
                final class ReloadUserCallback extends Lambda implements Function1 {
                    ReloadUserCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        MeSettingsView v = (MeSettingsView) MeSettingsPresenter.this.view;
                        if (v != null) {
                            v.showEmpty();
                        }
                        return Unit.INSTANCE;
                    }
                }
                // On success the view's showEmpty runs. The null error callback, the true flag and
                // the trailing 16 are passed to RequestHelper unchanged.
                RequestHelper.execute(
                        call,
                        model,
                        view,
                        true,
                        new ReloadUserCallback(),
                        null,
                        16
                );
            }
        }
    }

    @Override
    public void showCacheCleared() {
        // The success and error callbacks both call showEmpty, so the view takes the same step
        // whatever the outcome; the error path also logs the code and message.
        final class ClearCacheSuccessCallback extends Lambda implements Function1 {
            ClearCacheSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                MeSettingsView v = (MeSettingsView) MeSettingsPresenter.this.view;
                if (v != null) {
                    v.showEmpty();
                }
                return Unit.INSTANCE;
            }
        }
        final class ClearCacheErrorCallback extends Lambda implements Function2 {
            ClearCacheErrorCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object code, Object msg) {
                int intValue = ((Number) code).intValue();
                String message = (String) msg;
                Intrinsics.checkNotNullParameter(message, "msg");
                MeSettingsView v = (MeSettingsView) MeSettingsPresenter.this.view;
                if (v != null) {
                    v.showEmpty();
                }
                CommonHelpers.logMessage("code = ", intValue, ", msg = ", message, "exit error");
                return Unit.INSTANCE;
            }
        }
        // Sends a logout request built from an empty FunmeBaseRequest and the stored user id,
        // using the API service resolved on first access.
        RequestHelper.executeWithErrorCallback(
                ((FunmeApi) apiService.getValue())
                        .logout(new FunmeBaseRequest(),
                                ((Number) userIdPref.getValue(PROPERTIES[0])).intValue()),
                model,
                view,
                true,
                new ClearCacheSuccessCallback(),
                new ClearCacheErrorCallback()
        );
    }

    @Override
    public void hideProgress() {
        UserInfoModel model = (UserInfoModel) this.model;

        // Pushes model values to the view in a fixed order and ends with dismiss. The view is read
        // again before each step, so if it becomes null partway through, the remaining updates are
        // skipped.
        MeSettingsView v = (MeSettingsView) this.view;
        if (v != null) {
            v.showToast2(model != null ? model.getNickname() : null);
        }

        v = (MeSettingsView) this.view;
        if (v != null) {
            Boolean verified = model != null ? model.isVerified() : null;
            // A missing model or a null verified value becomes false, while the online and premium
            // steps below default to true.
            boolean checked = verified != null
                    ? verified
                    : false;
            v.setChecked(checked);
        }

        v = (MeSettingsView) this.view;
        if (v != null) {
            v.showTitle(model != null ? model.getAvatarUrl() : null);
        }

        v = (MeSettingsView) this.view;
        if (v != null) {
            v.showError(model != null ? model.getAccessToken() : null);
        }

        v = (MeSettingsView) this.view;
        if (v != null) {
            Boolean online = model != null ? model.isOnline() : null;
            boolean enabled = online != null
                    ? online
                    : true;
            v.setEnabled(enabled);
        }

        v = (MeSettingsView) this.view;
        if (v != null) {
            Boolean premium = model != null ? model.isPremium() : null;
            boolean visible = premium != null
                    ? premium
                    : true;
            v.onVisibleChanged(visible);
        }

        v = (MeSettingsView) this.view;
        if (v != null) {
            v.dismiss();
        }

        // Tracking
        BaseTrackData track = new BaseTrackData();
        track.operateCode = "t000_me_settings_ntfc_in";
        // statisticsObj is "0" only when the model exists and isOnline is exactly FALSE; a missing
        // model or a null isOnline reports "1".
        track.statisticsObj = (model != null ? Intrinsics.areEqual(model.isOnline(), Boolean.FALSE) : false)
                ? "0"
                : "1";
        // The tracking report is sent even when no view is attached.
        RequestHelper.reportTrack(track);
    }

    static {
        // Builds the KProperty for userId with getter signature getUserId()I, passes it through
        // Reflection.property1 and stores the same object in PROPERTIES[0].
        KProperty[] props = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(
                MeSettingsPresenter.class,
                "userId",
                "getUserId()I",
                0
        );
        Reflection.property1(property);
        props[0] = property;
        PROPERTIES = (KProperty<Object>[]) props;
    }
}
