/*
 * Immutable value holding one int limit. Equality compares only that limit.
 */
package app.obf.core.util;

public final class UpDataInviteLimit {
    public final int limit;
    public UpDataInviteLimit(int limit) { this.limit = limit; }
    @Override public String toString() { return "UpDataInviteLimit(limit=" + limit + ')'; }
    /**
     * The hash is the limit itself, so a limit of 5 hashes to 5.
     */
    @Override public int hashCode() { return limit; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataInviteLimit)) return false; UpDataInviteLimit that = (UpDataInviteLimit) other; return limit == that.limit; }
}
