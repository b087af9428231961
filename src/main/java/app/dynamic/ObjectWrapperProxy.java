/*
 * Client-side proxy that binds a remote IBinder to the same descriptor the Stub uses, adding no
 * methods.
 */
package app.dynamic;

import android.os.IBinder;

import app.platform.client.services.ipc.base.BinderProxyBase;

public final class ObjectWrapperProxy extends BinderProxyBase implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
