/*
 * asks the install referrer client for the referrer of one package on the measurement worker
 * thread, passing the package name in a Bundle under the key package_name. A null response or any
 * exception is logged as an error instead of being propagated, and then the worker-thread check
 * and the initialization check run again.
 */
package app.measurement.internal;

import android.content.ServiceConnection;
import android.os.Bundle;

import app.measurement.client.InstallReferrerClient;

public final class InstallReferrerTask implements Runnable {
    public final InstallReferrerClient client;
    public final InstallReferrerRequest request;
    public final ServiceConnection connection;

    public InstallReferrerTask(InstallReferrerRequest installReferrerRequest, InstallReferrerClient installReferrerClient, ServiceConnection serviceConnection) {
        this.request = installReferrerRequest;
        this.client = installReferrerClient;
        this.connection = serviceConnection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InstallReferrerRequest installReferrerRequest = this.request;
        PlayStoreVersionChecker playStoreVersionChecker = installReferrerRequest.checker;
        String packageName = installReferrerRequest.packageName;
        InstallReferrerClient installReferrerClient = this.client;
        playStoreVersionChecker.measurement.scheduler().checkOnWorkerThread();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        try {
            // the reply is only tested for null; a non-null result is not otherwise read here.
            if (installReferrerClient.getInstallReferrer(bundle) == null) {
                playStoreVersionChecker.measurement.logger().error.log("Install Referrer Service returned a null response");
            }
        } catch (Exception e) {
            // only the exception message is logged, so the stack trace is dropped.
            playStoreVersionChecker.measurement.logger().error.logWithArg("Exception occurred while retrieving the Install Referrer", e.getMessage());
        }
        playStoreVersionChecker.measurement.scheduler().checkOnWorkerThread();
        MeasurementManager.verifyInitialized();
        throw null;
    }
}
