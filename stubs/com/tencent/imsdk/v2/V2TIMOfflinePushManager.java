// Stand-in for com.tencent.imsdk.v2.V2TIMOfflinePushManager of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the push token for messages while
// the app is closed. No push service is reached from here: the token is accepted and logged.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        LocalClient.get().setOfflinePushConfig(config, callback);
    }
}
