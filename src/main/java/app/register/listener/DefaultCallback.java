package app.register.listener;

/**
 * Single shared instance. It adds no members of its own.
 */
public final class DefaultCallback implements d.oO.o.d.o {

    public static final DefaultCallback INSTANCE = new DefaultCallback();

}
