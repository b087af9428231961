package app.obf.core.util;

import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class ExternalImSend {
    public final IMMessage message;
    /**
     * The field is named message, but toString labels it "m=".
     */
    public ExternalImSend(IMMessage m) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(m, "m"); message = m; }
    @Override public String toString() { StringBuilder s0 = new StringBuilder().append("ExternalImSend(m=").append(message).append(')'); return s0.toString(); }
    /**
     * Hash and equality both go through the message itself, so they stay consistent only as long
     * as IMMessage's own hashCode and equals agree.
     */
    @Override public int hashCode() { return message.hashCode(); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof ExternalImSend)) return false; ExternalImSend t = (ExternalImSend) other; return kotlin.jvm.internal.Intrinsics.areEqual(message, t.message); }
}
