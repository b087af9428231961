/*
 * Immutable value holding one non-null String userId. Equality, hash and text form come from that
 * string.
 */
package app.obf.core.util;

public final class UpDataMeCancelLike {
    public final String userId;
    /**
     * A null userId is rejected with an exception before the field is assigned.
     */
    public UpDataMeCancelLike(String userId) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId"); this.userId = userId; }
    @Override public String toString() { return "UpDataMeCancelLike(userId=" + userId + ')'; }
    @Override public int hashCode() { return userId.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataMeCancelLike)) return false; UpDataMeCancelLike that = (UpDataMeCancelLike) other; return kotlin.jvm.internal.Intrinsics.areEqual(userId, that.userId); }
}
