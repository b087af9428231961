/*
 * Supplies the current value from the shared integer flag factory singleton, reading it afresh on
 * each get call.
 */
package app.measurement.internal;

import app.shared.api.IntFlagFactory;

public final class DefaultConfigSupplier implements ValueSupplier {
    public static final DefaultConfigSupplier INSTANCE = new DefaultConfigSupplier();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.BASE_FLAG;
        return IntFlagFactory.INSTANCE.get().value();
    }
}
