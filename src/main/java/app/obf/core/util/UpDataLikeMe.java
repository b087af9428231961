/*
 * Immutable value holding one int sum. Equality and hash use only sum.
 */
package app.obf.core.util;

public final class UpDataLikeMe {
    public final int sum;
    public UpDataLikeMe(int sum) { this.sum = sum; }
    @Override public String toString() { return "UpDataLikeMe(sum=" + sum + ')'; }
    /**
     * The hash is sum unchanged, so a sum of 3 hashes to 3.
     */
    @Override public int hashCode() { return sum; }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof UpDataLikeMe)) return false; UpDataLikeMe that = (UpDataLikeMe) other; return sum == that.sum; }
}
