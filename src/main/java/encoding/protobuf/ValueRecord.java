/*
 * Declares abstract accessors for an int code, a String name and a boolean enabled flag.
 */
package encoding.protobuf;

public abstract class ValueRecord {

    public abstract int getCode();

    public abstract String getName();

    public abstract boolean isEnabled();

}
