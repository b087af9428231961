/*
 * Supplies the current flag values by asking the shared FlagHolder's supplier for a FlagValues
 * object on each get call.
 */
package app.measurement.internal;

import app.shared.api.FlagHolder;
import app.shared.api.FlagValues;

public final class FlagValueSupplier implements ValueSupplier {
    public static final FlagValueSupplier INSTANCE = new FlagValueSupplier();

    @Override
    public final Object get() {
        Flag flag = FlagDefaults.BASE_FLAG;
        return ((FlagValues) FlagHolder.INSTANCE.supplier.get()).current();
    }
}
