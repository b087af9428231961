/*
 * Immutable value holding one int status. Equality and hash use only that status.
 */
package app.obf.core.util;

public final class StatusEvent {
    public final int status;
    public StatusEvent(int status) { this.status = status; }
    /**
     * The text form is labelled AgoreEvent rather than the class name, so logs show that prefix.
     */
    @Override public String toString() { return "AgoreEvent(status=" + status + ')'; }
    @Override public int hashCode() { return status; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof StatusEvent)) return false; StatusEvent that = (StatusEvent) other; return status == that.status; }
}
