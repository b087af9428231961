package encoding.protobuf;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One-time set-up of the optional-module support: every OptionalModuleLoader calls initialize, and
 * only the first call in the process marks the support as set up.
 */
public final class ModuleInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private ModuleInitializer() {
    }

    /**
     * True for the call that did the set-up, false for every later one.
     */
    public static boolean initialize() {
        return initialized.compareAndSet(false, true);
    }
}
