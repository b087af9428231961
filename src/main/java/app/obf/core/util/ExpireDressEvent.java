/*
 * Immutable value that wraps a non-null list of FunExpireeDress items. Equality, hash code and
 * text form all come from that one list, so two events holding equal lists are equal.
 */
package app.obf.core.util;

import com.melvalia.xmeet.bean.FunExpireeDress;

import java.util.List;

public final class ExpireDressEvent {
    public final List<FunExpireeDress> dress;
    /**
     * A null list is rejected with an exception. The list reference is kept as given, so later
     * changes to that list show through this event.
     */
    public ExpireDressEvent(List<FunExpireeDress> dress) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dress, "dress"); this.dress = dress; }
    @Override public String toString() { String s0 = "ExpireDressEvent(dress=" + dress + ')'; return s0; }
    @Override public int hashCode() { return dress.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof ExpireDressEvent)) return false; ExpireDressEvent t = (ExpireDressEvent) other; return kotlin.jvm.internal.Intrinsics.areEqual(dress, t.dress); }
}
