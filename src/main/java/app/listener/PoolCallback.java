/*
 * Callback contract a pool client uses to report connection state, errors, time sync, location and
 * lifecycle.
 */
package app.listener;

public interface PoolCallback {
    void onConnect();

    void onDisconnect();

    void onError();

    void onRetry();

    void onTimeSynced(long idol);

    void onLocationUpdate(int start, int nextOrder, int second, int third);

    void onStart();

    void onStop();
}
