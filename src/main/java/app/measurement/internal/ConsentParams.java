/*
 * Immutable pair of a ConsentSource parent and a name, both set once in the constructor.
 */
package app.measurement.internal;

public final class ConsentParams {
    public final ConsentSource parent;
    public final String name;

    public ConsentParams(ConsentSource parent, String str) {
        this.parent = parent;
        this.name = str;
    }
}
