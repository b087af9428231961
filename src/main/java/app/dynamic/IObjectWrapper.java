/*
 * Declares a binder interface under a fixed descriptor string. Its Stub turns a raw IBinder into
 * an IObjectWrapper, returning the same-process object when one is registered under that
 * descriptor.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import app.platform.client.services.ipc.base.BinderBase;

public interface IObjectWrapper extends IInterface {
    abstract class Stub extends BinderBase implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
        @NonNull
        public static IObjectWrapper asInterface(@NonNull IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (localInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) localInterface;
            }
            // Reached when the binder is remote or its local interface is not an IObjectWrapper.
            return new ObjectWrapperProxy(binder);
        }
    }
}
