/*
 * Abstract contract for a billing client: a connection is started with a state callback, readiness
 * can be checked from any thread, and purchase flows must be launched on the UI thread.
 */
package app.billing;

import android.app.Activity;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public abstract class BillingClientBase {
    @AnyThread
    public abstract boolean isReady();


    @NonNull
    @UiThread
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    @AnyThread
    public abstract void startConnection(@NonNull BillingStateCallback listener);

    @Deprecated
    @AnyThread
    public abstract void querySkuDetails(@NonNull SkuDetailsParams params, @NonNull SkuDetailsListener listener);
}
