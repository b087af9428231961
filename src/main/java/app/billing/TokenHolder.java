/*
 * Mutable holder for a purchase token, read by ConsumeTask and ConsumeNotifier.
 */
package app.billing;

public final class TokenHolder {
    public String token;
}
