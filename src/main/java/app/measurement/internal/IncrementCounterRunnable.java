/*
 * Stateless runnable whose single shared INSTANCE adds one to SharedCounter.count with
 * incrementAndGet each time it runs.
 */
package app.measurement.internal;

import app.measurement.common.SharedCounter;

public final class IncrementCounterRunnable implements Runnable {
    public static final IncrementCounterRunnable INSTANCE = new IncrementCounterRunnable();

    @Override
    public final void run() {
        SharedCounter.count.incrementAndGet();
    }
}
