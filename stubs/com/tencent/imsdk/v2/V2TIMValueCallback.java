// Stand-in for com.tencent.imsdk.v2.V2TIMValueCallback of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the result of an action with a
// value. The SDK stand-in keeps its state in this process (LocalClient) and relays messages through
// stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
