/*
 * Immutable value holding one int connect code. Equality, hash and text form use only that code.
 */
package app.obf.core.util;

public final class ImConnectStatus {
    public final int connect;
    public ImConnectStatus(int connect) { this.connect = connect; }
    @Override public String toString() { return "ImConnectStatus(connect=" + connect + ')'; }
    /**
     * The hash is the code unchanged, so 0 hashes to 0.
     */
    @Override public int hashCode() { return connect; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof ImConnectStatus)) return false; ImConnectStatus that = (ImConnectStatus) other; return connect == that.connect; }
}
