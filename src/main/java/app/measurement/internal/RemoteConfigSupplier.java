/*
 * Supplies the flag value from the shared ConfigFlags singleton, reading it afresh on each get
 * call.
 */
package app.measurement.internal;

import app.shared.api.ConfigFlags;

public final class RemoteConfigSupplier implements ValueSupplier {
    public static final RemoteConfigSupplier INSTANCE = new RemoteConfigSupplier();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.BASE_FLAG;
        return ConfigFlags.INSTANCE.get().flagValue();
    }
}
