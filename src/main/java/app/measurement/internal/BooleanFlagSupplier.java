/*
 * supplies a boolean setting as a boxed Boolean by asking the shared BooleanFlagFactory instance
 * for its current flag and reading whether it is enabled.
 */
package app.measurement.internal;

import app.measurement.client.BooleanFlagFactory;

public final class BooleanFlagSupplier implements ValueSupplier {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override // app.measurement.internal.ValueSupplier
    public final Object get() {
        Flag flag = FlagDefaults.DEFAULT_FLAG;
        return Boolean.valueOf(BooleanFlagFactory.INSTANCE.get().enabled());
    }
}
