// Stand-in for com.tencent.imsdk.v2.V2TIMSDKListener of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): the connection and login events that
// initSDK's listener hears, on the main thread. The SDK stand-in keeps its state in this process
// (LocalClient) and relays messages through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
