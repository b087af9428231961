// Stand-in for com.tencent.imsdk.v2.V2TIMManager of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): the SDK's entry: init, login state, the
// logged-in user's profile and groups, and the other managers. The work is done by LocalClient, in
// this process; results come on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** Records the settings and the listener, which then hears that the SDK is connected. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        return LocalClient.get().initSDK(sdkAppID, config, listener);
    }

    /** Logs userID in; the relay then delivers the messages kept for it. userSig is not checked. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        LocalClient.get().login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        LocalClient.get().logout(callback);
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        LocalClient.get().setGroupListener(listener);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        LocalClient.get().quitGroup(groupID, callback);
    }

    /** The profiles of the users among userIDList who have ever logged in. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        LocalClient.get().getUsersInfo(userIDList, callback);
    }

    /** Stores the fields of info that were set as the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        LocalClient.get().setSelfInfo(info, callback);
    }
}
