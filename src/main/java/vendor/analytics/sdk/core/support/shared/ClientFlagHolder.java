package vendor.analytics.sdk.core.support.shared;

import java.util.function.Supplier;

/**
 * Holds one measurement flag; supplier gives its stored ClientFlagValues, which start at the default.
 */
public final class ClientFlagHolder {
    public static final ClientFlagHolder instance = new ClientFlagHolder();

    private final ClientFlagValues values = new ClientFlagValues(false);

    public final Supplier<ClientFlagValues> supplier = () -> values;
}
