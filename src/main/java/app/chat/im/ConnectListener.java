/*
 * Relays connection events from the IM SDK to the ImManager it was built with. Each callback
 * optionally logs, updates the manager's state, then calls the matching method on every listener
 * in manager.initListeners, in list order. Connect success and failure set the manager's ready
 * flag to true and false. Being kicked offline or having the user signature expire clears loggedIn
 * instead, and onConnecting changes no state. The listener list must be assigned before any event
 * arrives, because a null list throws.
 */
package app.chat.im;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMSDKListener;

import app.im.api.IMService;
import app.state.StateHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * im连接状态 监听
 */
public final class ConnectListener extends V2TIMSDKListener {
    /**
     * This listener both reads the manager's listener list and writes its ready and login flags.
     */
    public final ImManager manager;

    public ConnectListener(ImManager imManager) {
        super();
        this.manager = imManager;
    }

    @Override
    public void onConnectFailed(int code, String error) {
        super.onConnectFailed(code, error);
        String message = "im回调：onConnectFailed => code:" + code + ",error:" + error;
        // Logging only runs while StateHolder.enabled is set; the listener loop below runs either
        // way.
        if (StateHolder.enabled) {
            Log.d("xx", message);
        }
        ImManager imManager = this.manager;
        // Readiness is cleared before listeners are told, so a listener that checks the manager
        // during the callback already sees it as not ready.
        imManager.setReady(false);
        List<IMService.ConnectionListener> list = imManager.initListeners;
        // A null list means it was never assigned, so Kotlin's uninitialized-property exception is
        // thrown and no listener is notified.
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectCallbackList");
            throw null;
        }
        for (IMService.ConnectionListener connectionListener : list) {
            // A null error from the SDK reaches listeners as an empty string, e.g. (1, null)
            // becomes (1, "").
            connectionListener.onConnectFailed(code, error == null ? "" : error);
        }
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        if (StateHolder.enabled) {
            Log.d("xx", "im回调：onConnectSuccess =>");
        }
        ImManager imManager = this.manager;
        // Set before notifying, mirroring the failure path, so listeners see the manager as ready.
        imManager.setReady(true);
        List<IMService.ConnectionListener> list = imManager.initListeners;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectCallbackList");
            throw null;
        }
        for (IMService.ConnectionListener connectionListener : list) {
            connectionListener.onConnectSuccess();
        }
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        if (StateHolder.enabled) {
            Log.d("xx", "im回调：onConnecting =>");
        }
        List<IMService.ConnectionListener> list = this.manager.initListeners;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectCallbackList");
            throw null;
        }
        for (IMService.ConnectionListener connectionListener : list) {
            connectionListener.onConnecting();
        }
    }

    @Override
    public void onKickedOffline() {
        super.onKickedOffline();
        // Only loggedIn is cleared here; the ready flag keeps whatever value it last had.
        this.manager.loggedIn = false;
        if (StateHolder.enabled) {
            Log.d("xx", "im回调：onKickedOffline => im掉线");
        }
        List<IMService.ConnectionListener> list = this.manager.initListeners;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectCallbackList");
            throw null;
        }
        for (IMService.ConnectionListener connectionListener : list) {
            connectionListener.onKickedOffline();
        }
    }

    @Override
    public void onUserSigExpired() {
        super.onUserSigExpired();
        // As with a kick, only loggedIn is cleared before listeners hear that the signature
        // expired.
        this.manager.loggedIn = false;
        if (StateHolder.enabled) {
            Log.d("xx", "im回调：onUserSigExpired => 超时");
        }
        List<IMService.ConnectionListener> list = this.manager.initListeners;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectCallbackList");
            throw null;
        }
        for (IMService.ConnectionListener connectionListener : list) {
            connectionListener.onUserSigExpired();
        }
    }
}
