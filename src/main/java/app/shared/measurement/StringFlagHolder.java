package app.shared.measurement;

import java.util.function.Supplier;

/**
 * Holds one measurement flag; supplier gives its stored StringFlags, which start at the default.
 */
public final class StringFlagHolder {
    public static final StringFlagHolder INSTANCE = new StringFlagHolder();

    private final StringFlags values = new StringFlags("");

    public final Supplier<StringFlags> supplier = () -> values;
}
