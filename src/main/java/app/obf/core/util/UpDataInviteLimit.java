package app.obf.core.util;

public final class UpDataInviteLimit {
    public final int limit;
    public UpDataInviteLimit(int limit) { this.limit = limit; }
    @Override public String toString() { String s0 = "UpDataInviteLimit(limit=" + limit + ')'; return s0; }
    /**
     * The hash is the limit itself, so limit 5 hashes to 5. Two events with equal limits are
     * equal.
     */
    @Override public int hashCode() { return limit; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataInviteLimit)) return false; UpDataInviteLimit t = (UpDataInviteLimit) other; return limit == t.limit; }
}
