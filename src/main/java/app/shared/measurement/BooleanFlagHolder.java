package app.shared.measurement;

import java.util.function.Supplier;

/**
 * Holds one measurement flag; supplier gives its stored BooleanFlags, which start at the default.
 */
public final class BooleanFlagHolder {
    public static final BooleanFlagHolder INSTANCE = new BooleanFlagHolder();

    private final BooleanFlags values = new BooleanFlags(false);

    public final Supplier<BooleanFlags> supplier = () -> values;
}
