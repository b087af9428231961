/*
 * A single process-wide AtomicInteger, starting at zero, shared through count.
 */
package app.measurement.common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A process-wide counter.
 */
public final class SharedCounter {
    public static final AtomicInteger count = new AtomicInteger();

    private SharedCounter() {
    }
}
