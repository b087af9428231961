/*
 * Fixed list of three subscription product ids, shared through static fields.
 */
package app.pay;

public final class SubscriptionProductIds {
    public static final SubscriptionProductIds INSTANCE = new SubscriptionProductIds();

    public static final String[] subscriptionIds = {"com.funme.lite.week1.3d", "com.funme.lite.month1.3d", "com.funme.lite.month1.7d"};
}
