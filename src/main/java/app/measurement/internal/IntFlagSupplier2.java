/*
 * Stateless ValueSupplier that reads the integer flag from IntFlagFactory's supplier, casts it to
 * int and returns it boxed; INSTANCE is shared.
 */
package app.measurement.internal;

import app.measurement.common.IntFlagFactory;

public final class IntFlagSupplier2 implements ValueSupplier {

    /**
     * The flag value supplier instance.
     */
    public static final IntFlagSupplier2 INSTANCE = new IntFlagSupplier2();
    @Override
    public final Object get() {
        Flag flag = FlagDefaults.defaultFlag;
        return (int) IntFlagFactory.supplier.get().value();
    }
}
