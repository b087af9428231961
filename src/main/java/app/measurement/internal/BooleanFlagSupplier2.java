/*
 * Stateless ValueSupplier that returns the current boolean flag value from BooleanFlagFactory's
 * supplier; INSTANCE is a shared instance.
 */
package app.measurement.internal;

import app.measurement.common.BooleanFlagFactory;

public final class BooleanFlagSupplier2 implements ValueSupplier {
    public static final BooleanFlagSupplier2 INSTANCE
            = new BooleanFlagSupplier2();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.defaultFlag;
        return BooleanFlagFactory.supplier.get().value();
    }
}
