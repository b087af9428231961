/*
 * Supplies a flag value read from the shared client flag holder's supplier, through the
 * ValueSupplier interface, as one shared instance.
 */
package app.measurement.internal;

import vendor.analytics.sdk.core.support.shared.ClientFlagHolder;
import vendor.analytics.sdk.core.support.shared.ClientFlagValues;

public final class ClientFlagSupplier implements ValueSupplier {
    public static final ClientFlagSupplier INSTANCE = new ClientFlagSupplier();

    @Override // app.measurement.internal.ValueSupplier
    public final Object get() {
        Flag flag = FlagDefaults.BASE_FLAG;
        // Nothing is cached here, so each get reads the holder's supplier again.
        return ((ClientFlagValues) ClientFlagHolder.instance.supplier.get()).value();
    }
}
