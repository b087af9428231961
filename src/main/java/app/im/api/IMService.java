/*
 * Declares the instant-messaging session contract. It covers init with an SDK app id and a
 * ConnectionListener that reports connecting, success, failure, being kicked offline and an
 * expired user signature. It also covers login, logout, online status, profile and offline-push
 * settings. Operations with no result report through ActionCallback with an error code and
 * message, while login delivers a UserInfo through MessageSender.Callback.
 */
package app.im.api;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import app.im.user.UserInfo;

public interface IMService {

    interface ActionCallback {
        void onError(int code, String msg);

        void onSuccess();
    }

    interface ConnectionListener {
        void onConnectFailed(int code, String msg);

        void onConnectSuccess();

        void onConnecting();

        void onKickedOffline();

        void onUserSigExpired();
    }

    void init(Context context, String sdkAppId, boolean isDebug, ConnectionListener connectionListener);

    boolean isConnected();

    boolean isLoggedIn();

    void kickUser(String userId);

    void login(String userId, MessageSender.Callback<UserInfo> callback);

    void logout(ActionCallback callback);

    void setOfflinePushConfig(V2TIMOfflinePushConfig v2TIMOfflinePushConfig, V2TIMCallback v2TIMCallback);

    void setOnlineStatus(boolean isOnline);

    void setProfile(String nickname, String avatarUrl, ActionCallback callback);

    void updateUserInfo(UserInfo userInfo, ActionCallback callback);
}
