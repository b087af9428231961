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

    f.O.g_2<FunmeBaseeResponse<Object>> fetchUserInfo(int type);
}
