/*
 * Immutable wrapper around one non-null IMMessage. Equality, hash code and text form all come from
 * that message alone.
 */
package app.obf.core.util;

import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class ExternalImSend {
    public final IMMessage message;
    /**
     * A null message is rejected with an exception that names the parameter "m", the same label
     * toString prints.
     */
    public ExternalImSend(IMMessage message) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "m"); this.message = message; }
    @Override public String toString() { return new StringBuilder().append("ExternalImSend(m=").append(message).append(')').toString(); }
    @Override public int hashCode() { return message.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof ExternalImSend)) return false; ExternalImSend that = (ExternalImSend) other; return kotlin.jvm.internal.Intrinsics.areEqual(message, that.message); }
}
