package app.shared.api;

import java.util.function.Supplier;

/**
 * Holds one measurement flag; supplier gives its stored FlagValues, which start at the default.
 */
public final class FlagHolder {
    public static final FlagHolder INSTANCE = new FlagHolder();

    private final FlagValues values = new FlagValues(0L);

    public final Supplier<FlagValues> supplier = () -> values;
}
