/*
 * Makes fixed BillingResult values once, at class load, through create(), which fills a fresh
 * BillingResult's code and message; each constant is one shared instance.
 */
package app.billing;

/**
 * The results the billing client reports itself, without a service answer.
 */
public final class BillingResultCodes {
    public static final BillingResult SUCCESS = create(0, "");
    /**
     * CLIENT_NOT_READY and REQUEST_FAILED share code -1 and differ only in their message.
     */
    public static final BillingResult CLIENT_NOT_READY = create(-1, "Billing client is not ready.");
    public static final BillingResult REQUEST_FAILED = create(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = create(-3, "Timeout communicating with service.");
    public static final BillingResult BILLING_UNAVAILABLE = create(3, "Billing service unavailable on device.");
    public static final BillingResult ALREADY_CONNECTING = create(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult INTERNAL_ERROR = create(6, "An internal error occurred.");

    private BillingResultCodes() {
    }

    /**
     * Sets both fields directly with no checks, so any int and any message, null included, are
     * accepted.
     */
    public static BillingResult create(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
