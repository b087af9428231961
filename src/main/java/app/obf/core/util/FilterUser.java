/*
 * Value type keyed by an int userId. The hash is userId itself, and equality compares only userId.
 */
package app.obf.core.util;

public final class FilterUser {
    /**
     * The field is mutable, so equality and hash use whatever value it holds when they are called.
     */
    public int userId;
    public FilterUser(int userId) { this.userId = userId; }
    @Override public String toString() { return "FilterUser(userId=" + userId + ')'; }
    @Override public int hashCode() { return userId; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof FilterUser)) return false; FilterUser that = (FilterUser) other; return userId == that.userId; }
}
