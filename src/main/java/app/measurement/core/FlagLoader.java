package app.measurement.core;

import app.measurement.internal.FlagDefaults;

/**
 * Makes sure the flag definitions are loaded before a flag is read.
 */
public final class FlagLoader {
    private FlagLoader() {
    }

    public static void load() {
        FlagDefaults.ALL_FLAGS.size();
    }
}
