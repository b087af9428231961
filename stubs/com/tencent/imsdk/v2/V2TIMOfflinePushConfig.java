// Stand-in for com.tencent.imsdk.v2.V2TIMOfflinePushConfig of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the push token that the IM server
// would use to push messages while the app is closed. No push service is reached from here: the
// stand-in accepts and logs it. The SDK stand-in keeps its state in this process (LocalClient) and
// relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
