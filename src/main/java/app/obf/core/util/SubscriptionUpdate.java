/*
 * Mutable value of four subscription fields: status, vipType, subscriptionWay and expireTime.
 * Equality needs all four to match. The hash code combines all four, so changing a field after the
 * object is stored in a hash-based collection changes where it hashes.
 */
package app.obf.core.util;

public final class SubscriptionUpdate {
    public int status;
    public int vipType;
    public int subscriptionWay;
    public long expireTime;
    public SubscriptionUpdate(int status, int vipType, int subscriptionWay, long expireTime) { this.status = status; this.vipType = vipType; this.subscriptionWay = subscriptionWay; this.expireTime = expireTime; }
    /**
     * The text form is labelled OnSubscriptionUpdate rather than the class name.
     */
    @Override public String toString() { StringBuilder s0 = new StringBuilder().append("OnSubscriptionUpdate(status=").append(status).append(", vipType=").append(vipType).append(", subscriptionWay=").append(subscriptionWay).append(", expireTime=").append(expireTime).append(')'); return s0.toString(); }
    /**
     * Folds the fields in a 31-multiplier chain, and int overflow wraps. With status=1, vipType=2,
     * subscriptionWay=3 and expireTime=0, ((1*31+2)*31+3)*31 + 0 gives 31806.
     */
    @Override public int hashCode() { return ((((status * 31) + vipType) * 31) + subscriptionWay) * 31 + Long.hashCode(expireTime); }
    @Override public boolean equals(Object other) { if (this == other) return true; if (!(other instanceof SubscriptionUpdate)) return false; SubscriptionUpdate t = (SubscriptionUpdate) other; if (status != t.status) return false; if (vipType != t.vipType) return false; if (subscriptionWay != t.subscriptionWay) return false; return expireTime == t.expireTime; }
}
