package app.vision.codec;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds a counter that several threads may set; CounterFailureCallback stores its value in it when
 * a task fails.
 */
public final class CounterHolder {
    public final AtomicLong value = new AtomicLong();
}
