/*
 * Immutable value holding one non-null String userId. Equality and hash come from that string
 * alone.
 */
package app.obf.core.util;

public final class UpDataMeReport {
    public final String userId;
    /**
     * A null userId is rejected with an exception, so the field is never null.
     */
    public UpDataMeReport(String userId) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId"); this.userId = userId; }
    @Override public String toString() { return "UpDataMeReport(userId=" + userId + ')'; }
    @Override public int hashCode() { return userId.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataMeReport)) return false; UpDataMeReport that = (UpDataMeReport) other; return kotlin.jvm.internal.Intrinsics.areEqual(userId, that.userId); }
}
