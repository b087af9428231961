// Stand-in for com.tencent.imsdk.v2.V2TIMAdvancedMsgListener of the Tencent IM SDK (the served
// imsdk 5.1.62 needs native libraries that do not load on this JVM): the message events: new
// messages, read receipts and withdrawn messages, on the main thread. The SDK stand-in keeps its
// state in this process (LocalClient) and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
