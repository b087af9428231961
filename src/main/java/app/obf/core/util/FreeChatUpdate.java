/*
 * Immutable value holding one int targetId. Equality compares only that field.
 */
package app.obf.core.util;

public final class FreeChatUpdate {
    public final int targetId;
    public FreeChatUpdate(int targetId) { this.targetId = targetId; }
    @Override public String toString() { return "FreeChatUpdate(targetId=" + targetId + ')'; }
    /**
     * The hash is the targetId itself, so a targetId of 42 hashes to 42.
     */
    @Override public int hashCode() { return targetId; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof FreeChatUpdate)) return false; FreeChatUpdate that = (FreeChatUpdate) other; return targetId == that.targetId; }
}
