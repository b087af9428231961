/*
 * Immutable pair of non-null strings, userId and record. Equality needs both strings to match.
 */
package app.obf.core.util;

public final class UpDataLastCallRecord {
    public final String userId;
    public final String record;
    /**
     * Each argument is checked in turn, and a null userId or record throws before any field is
     * set.
     */
    public UpDataLastCallRecord(String userId, String record) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(record, "record"); this.userId = userId; this.record = record; }
    @Override public String toString() { return new StringBuilder().append("UpDataLastCallRecord(userId=").append(userId).append(", record=").append(record).append(')').toString(); }
    /**
     * Combines the two hashes as userId*31 + record. For userId "a" (hash 97) and record "b" (hash
     * 98), this gives 97*31+98 = 3105.
     */
    @Override public int hashCode() { return (userId.hashCode() * 31) + record.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataLastCallRecord)) return false; UpDataLastCallRecord that = (UpDataLastCallRecord) other; return kotlin.jvm.internal.Intrinsics.areEqual(userId, that.userId) && kotlin.jvm.internal.Intrinsics.areEqual(record, that.record); }
}
