/*
 * Implements UserInfoModel by reading and writing fields on the UserSettings singleton and by
 * making one network call through the API service. Each accessor reads or writes a UserSettings
 * field whose name differs from its own; for example, getAccessToken returns the phone value and
 * isVerified returns the push flag. The service is created through ApiServiceFactory on the first
 * fetchUserInfo call and reused after that.
 */
package app.settings;

import d.Ooo.OO.api.FunmeApi;
import app.ui.base.BaseModelImpl;
import app.util.PrefDelegate;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public final class UserInfoModelImpl extends BaseModelImpl implements UserInfoModel {
    /**
     * Holds one property reference for userId, built once in the static block.
     */
    public static final KProperty<Object>[] PROPERTIES;
    public final Lazy apiLazy;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        kotlin.jvm.internal.PropertyReference1Impl propertyReference = new kotlin.jvm.internal.PropertyReference1Impl(UserInfoModelImpl.class, "userId", "getUserId()I", 0);
        kotlin.jvm.internal.Reflection.property1(propertyReference);
        kPropertyArr[0] = propertyReference;
        PROPERTIES = kPropertyArr;
    }

    @Override // app.settings.UserInfoModel
    public String getAccessToken() {
        return UserSettings.Companion.getInstance().getPhone();
    }

    @Override // app.settings.UserInfoModel
    public String getNickname() {
        return UserSettings.Companion.getInstance().getFbAccount();
    }

    @Override // app.settings.UserInfoModel
    public void setNotifyEnabled(boolean enabled) {
        // setNotifyEnabled writes internalPushFlag, the field that isOnline reads; setAutoMatch
        // writes pushFlag, the field that isVerified reads.
        UserSettings instance = UserSettings.Companion.getInstance();
        Boolean valueOf = Boolean.valueOf(enabled);
        instance.setInternalPushFlag(valueOf);
    }

    @Override // app.settings.UserInfoModel
    public String getAvatarUrl() {
        return UserSettings.Companion.getInstance().getEmail();
    }

    @Override // app.settings.UserInfoModel
    public Boolean isPremium() {
        return UserSettings.Companion.getInstance().getCupidSwitch();
    }

    @Override // app.settings.UserInfoModel
    public Boolean isVerified() {
        return UserSettings.Companion.getInstance().getPushFlag();
    }

    @Override // app.settings.UserInfoModel
    public void setAutoMatch(boolean enabled) {
        UserSettings instance = UserSettings.Companion.getInstance();
        Boolean valueOf = Boolean.valueOf(enabled);
        instance.setPushFlag(valueOf);
    }

    @Override // app.settings.UserInfoModel
    public Boolean isOnline() {
        return Boolean.valueOf(UserSettings.Companion.getInstance().getInternalPushFlag());
    }

    public UserInfoModelImpl() {
        new PrefDelegate<>("", 0);
        // Kotlin's lazy with the default mode is synchronized, so concurrent first calls create
        // the service only once.
        this.apiLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);
    }

    @Override // app.settings.UserInfoModel
    public io.reactivex.Observable<FunmeBaseeResponse<Object>> fetchUserInfo(int type) {
        // Returns the API's logoff Observable for a new base request and the given type.
        return ((FunmeApi) this.apiLazy.getValue()).logoff(new FunmeBaseRequest(), type);
    }
}
