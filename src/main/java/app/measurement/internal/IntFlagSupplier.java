/*
 * supplies an integer setting as a boxed Integer by reading the shared IntFlagFactory flag's value
 * and casting it to int.
 */
package app.measurement.internal;

import app.measurement.client.IntFlagFactory;

public final class IntFlagSupplier implements ValueSupplier {
    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override // app.measurement.internal.ValueSupplier
    public final Object get() {
        Flag flag = FlagDefaults.DEFAULT_FLAG;
        return Integer.valueOf((int) IntFlagFactory.INSTANCE.get().value());
    }
}
