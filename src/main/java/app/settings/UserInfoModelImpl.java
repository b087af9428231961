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
    public static final KProperty<Object>[] PROPERTIES;
    public final Lazy apiLazy;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        i.u.oo.q propertyReference = new i.u.oo.q(UserInfoModelImpl.class, "userId", "getUserId()I", 0);
        Objects.requireNonNull(i.u.oo.w.o);
        kPropertyArr[0] = propertyReference;
        PROPERTIES = kPropertyArr;
    }

    @Override // app.settings.UserInfoModel
    public String getAccessToken() {
        return UserSettings.companion.getInstance().getAccessToken();
    }

    @Override // app.settings.UserInfoModel
    public String getNickname() {
        return UserSettings.companion.getInstance().getNickname();
    }

    @Override // app.settings.UserInfoModel
    public void setNotifyEnabled(boolean enabled) {
        UserSettings instance = UserSettings.companion.getInstance();
        Boolean valueOf = Boolean.valueOf(enabled);
        instance.onlinePref.setValue(UserSettings.PROPERTIES[6], valueOf);
    }

    @Override // app.settings.UserInfoModel
    public String getAvatarUrl() {
        return UserSettings.companion.getInstance().getAvatarUrl();
    }

    @Override // app.settings.UserInfoModel
    public Boolean isPremium() {
        return (Boolean) UserSettings.companion.getInstance().premiumPref.getValue(UserSettings.PROPERTIES[11]);
    }

    @Override // app.settings.UserInfoModel
    public Boolean isVerified() {
        return (Boolean) UserSettings.companion.getInstance().flagPref.getValue(UserSettings.PROPERTIES[4]);
    }

    @Override // app.settings.UserInfoModel
    public void setAutoMatch(boolean enabled) {
        UserSettings instance = UserSettings.companion.getInstance();
        Boolean valueOf = Boolean.valueOf(enabled);
        instance.flagPref.setValue(UserSettings.PROPERTIES[4], valueOf);
    }

    @Override // app.settings.UserInfoModel
    public Boolean isOnline() {
        return Boolean.valueOf(((Boolean) UserSettings.companion.getInstance().onlinePref.getStoredValue(UserSettings.PROPERTIES[6])).booleanValue());
    }

    public UserInfoModelImpl() {
        new PrefDelegate<>("", 0);
        this.apiLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);
    }

    @Override // app.settings.UserInfoModel
    public f.O.g_2<FunmeBaseeResponse<Object>> fetchUserInfo(int type) {
        return ((FunmeApi) this.apiLazy.getValue()).logoff(new FunmeBaseRequest(), type);
    }
}
