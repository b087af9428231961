package app.measurement.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.measurement.common.ParcelUtil;

/**
 * Client of the Play Store's install referrer service: sends the request bundle (package_name)
 * and returns the answer bundle, null when there is none.
 */
public final class InstallReferrerClient extends RemoteServiceProxy {
    public InstallReferrerClient(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    public Bundle getInstallReferrer(Bundle request) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, request);
        Parcel reply = transactForReply(1, data);
        Bundle answer = ParcelUtil.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return answer;
    }
}
