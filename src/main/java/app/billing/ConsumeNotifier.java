/*
 * Runnable that reports a successful consume: it casts the listener to PayCallback and passes
 * SUCCESS together with the holder's token.
 */
package app.billing;

import app.pay.PayCallback;

public final class ConsumeNotifier implements Runnable {
    public final ConsumeListener listener;
    public final TokenHolder tokenHolder;

    public ConsumeNotifier(ConsumeListener listener, TokenHolder tokenHolder) {
        this.listener = listener;
        this.tokenHolder = tokenHolder;
    }

    @Override
    public void run() {
        ((PayCallback) listener).onConsumeResult(BillingResultCodes.SUCCESS, tokenHolder.token);
    }
}
