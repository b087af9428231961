package app.platform.client.services.ipc.base;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Remote side of a binder interface: holds the other process's binder and the interface
 * descriptor the calls are written under.
 */
public class BinderProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return this.descriptor;
    }
}
