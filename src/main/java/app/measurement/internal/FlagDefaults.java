/*
 * Declares each measurement flag once as a static constant and registers it, during class
 * initialization, in one shared list. Each flag pairs a name with a default value and a supplier.
 * The value's boxed type follows the literal: false gives a Boolean, "" a String, 0 an Integer and
 * 0L a Long.
 */
package app.measurement.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The measurement flags, each with its default and the supplier of its stored value. Flag.resolve
 * refreshes every flag of ALL_FLAGS together.
 */
public final class FlagDefaults {
    /**
     * Declared before every flag because static initializers run in textual order; placed after
     * them, define would add to a null list and class initialization would fail. The synchronized
     * wrapper guards single calls such as add, but iterating the list needs a lock on the list
     * itself.
     */
    public static final List<Flag> ALL_FLAGS = Collections.synchronizedList(new ArrayList<>());

    public static final Flag DEFAULT_FLAG = define("measurement.client.enabled", false, BooleanFlagSupplier.INSTANCE);
    public static final Flag defaultFlag = define("measurement.common.enabled", false, BooleanFlagSupplier2.INSTANCE);
    public static final Flag BASE_FLAG = define("measurement.client.value", false, ClientFlagSupplier.INSTANCE);
    public static final Flag FIRST_FLAG = define("measurement.config.enabled", false, ConfigBoolSupplier.INSTANCE);
    public static final Flag BASE = define("measurement.config.value", "", ConfigValueSupplier.INSTANCE);
    public static final Flag PER_APP_STRING_FLAG = define("measurement.app.string", "", ConfigStringSupplier.INSTANCE);
    public static final Flag ENGAGEMENT_TRACKING = define("measurement.engagement_tracking", false, ServiceFlagSupplier.INSTANCE);
    public static final Flag DEDUPE_EVENT_TIMES = define("measurement.dedupe_event_times", false, RemoteConfigSupplier.INSTANCE);
    /**
     * The lambda body runs each time the supplier is asked, not when the flag is defined, so it
     * reads SessionIdFlags at that moment.
     */
    public static final Flag SESSION_ID_ENABLED = define("measurement.session_id.enabled", false,
            () -> app.shared.api.SessionIdFlags.INSTANCE.get().enabled());
    /**
     * 0L boxes to a Long, while the int flags pass 0 and box to an Integer, so readers must cast
     * to the matching type.
     */
    public static final Flag CONFIG_FLAG = define("measurement.config.flag", 0L, ConfigFlagSupplier.INSTANCE);
    public static final Flag CONFIG_FLAG2 = define("measurement.config.flag2", 0L, ConfigFlagSupplier2.INSTANCE);
    public static final Flag CONFIG_INT = define("measurement.config.int", 0, ConfigIntSupplier.INSTANCE);
    public static final Flag CONFIG_INT2 = define("measurement.config.int2", 0, ConfigIntSupplier2.INSTANCE);
    public static final Flag CONFIG_LONG = define("measurement.config.long", 0L, ConfigLongSupplier.INSTANCE);
    public static final Flag CONFIG_LONG2 = define("measurement.config.long2", 0L, ConfigLongSupplier2.INSTANCE);
    public static final Flag CONFIG_STRING2 = define("measurement.config.string2", "", ConfigStringSupplier2.INSTANCE);
    public static final Flag CONFIG_VALUE2 = define("measurement.config.value2", 0L, ConfigValueSupplier2.INSTANCE);
    public static final Flag DEFAULT_CONFIG = define("measurement.default.value", 0L, DefaultConfigSupplier.INSTANCE);
    public static final Flag FLAG_VALUE = define("measurement.flag.value", 0L, FlagValueSupplier.INSTANCE);
    public static final Flag INT_CONFIG = define("measurement.settings.int", 0, IntConfigSupplier.INSTANCE);
    public static final Flag LONG_CONFIG = define("measurement.settings.long", 0L, LongConfigSupplier.INSTANCE);
    public static final Flag STRING_CONFIG = define("measurement.settings.string", "", StringConfigSupplier.INSTANCE);
    public static final Flag INT_FLAG = define("measurement.client.int", 0, IntFlagSupplier.INSTANCE);
    public static final Flag INT_FLAG2 = define("measurement.common.int", 0, IntFlagSupplier2.INSTANCE);

    private FlagDefaults() {
    }

    /**
     * Builds the flag with defaultValue in both of its first two value slots and appends it to
     * ALL_FLAGS. Names are not checked, so a repeated name gives a second entry.
     */
    private static Flag define(String name, Object defaultValue, ValueSupplier supplier) {
        Flag flag = new Flag(name, defaultValue, defaultValue, supplier);
        ALL_FLAGS.add(flag);
        return flag;
    }
}
