/*
 * A Kotlin Function0 that TelriNexManager's lazy instance calls once to build the shared manager;
 * each invoke returns a new TelriNexManager.
 */
package app.telrinex;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ManagerFactory extends Lambda implements Function0 {


    public static final ManagerFactory instance = new ManagerFactory();

    @Override
    public Object invoke() {
        return new TelriNexManager();
    }

    public ManagerFactory() {
        super(0);
    }
}
