/*
 * The model contract for account settings: accessors over stored user fields and flags, plus one
 * network call that returns an RxJava Observable of a base response for an int type.
 */
package app.settings;

import app.ui.base.BaseModel;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

public interface UserInfoModel extends BaseModel {
    String getAccessToken();

    String getNickname();

    void setNotifyEnabled(boolean enabled);

    String getAvatarUrl();

    Boolean isPremium();

    Boolean isVerified();

    void setAutoMatch(boolean enabled);

    Boolean isOnline();

    io.reactivex.Observable<FunmeBaseeResponse<Object>> fetchUserInfo(int type);
}
