// Stand-in for com.tencent.imsdk.v2.V2TIMMessageReceipt of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): a read receipt: who read the
// logged-in user's one-to-one messages, and up to when (seconds). The SDK stand-in keeps its state
// in this process (LocalClient) and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
