/*
 * Immutable value holding one non-null String targetId. Equality and hash come from that string
 * alone.
 */
package app.obf.core.util;

public final class UpDataCupidRead {
    public final String targetId;
    /**
     * A null targetId is rejected with an exception before the field is set.
     */
    public UpDataCupidRead(String targetId) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetId, "targetId"); this.targetId = targetId; }
    @Override public String toString() { return "UpDataCupidRead(targetId=" + targetId + ')'; }
    /**
     * Uses String.hashCode, so equal strings give equal hashes.
     */
    @Override public int hashCode() { return targetId.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataCupidRead)) return false; UpDataCupidRead that = (UpDataCupidRead) other; return kotlin.jvm.internal.Intrinsics.areEqual(targetId, that.targetId); }
}
