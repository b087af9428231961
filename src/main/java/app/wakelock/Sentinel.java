/*
 * Empty final class with only a public no-argument constructor.
 */
package app.wakelock;

public final class Sentinel {

    public Sentinel() {
    }
}
