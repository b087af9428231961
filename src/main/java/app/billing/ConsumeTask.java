/*
 * Consumes a purchase token through the billing service and logs the outcome. When the client
 * supports extra params, it makes the extra-params consume call at API version 9 and reads the
 * code and debug message from the returned Bundle. Otherwise it uses the plain API version 3 call,
 * which returns only an int code. Code 0 counts as success; any other code is logged as a warning
 * together with the listener's product id. The listener is notified only when an exception occurs,
 * as REQUEST_FAILED with the token.
 */
package app.billing;

import android.os.Bundle;

import app.billing.internal.BillingUtils;
import app.pay.PayCallback;
import app.util.Logger2;

import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable {
    public final BillingClientImpl billingClient;
    public final TokenHolder tokenHolder;
    public final ConsumeListener listener;

    public ConsumeTask(BillingClientImpl billingClient, TokenHolder tokenHolder, ConsumeListener listener) {
        this.billingClient = billingClient;
        this.tokenHolder = tokenHolder;
        this.listener = listener;
    }

    @Override
    public Object call() {
        String token = tokenHolder.token;
        try {
            BillingUtils.logDebug("BillingClient", "Consuming purchase with token: " + token);
            int responseCode;
            String debugMessage;
            if (billingClient.supportsExtraParams) {
                String packageName = billingClient.context.getPackageName();
                Bundle extraParams = new Bundle();
                if (billingClient.supportsExtraParams) {
                    extraParams.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                }
                Bundle result = billingClient.service.consumePurchaseExtraParams(9, packageName, token, extraParams);
                responseCode = result.getInt("RESPONSE_CODE");
                debugMessage = BillingUtils.getDebugMessage(result, "BillingClient");
            } else {
                responseCode = billingClient.service.consumePurchase(3, billingClient.context.getPackageName(), token);
                // The legacy call carries no message, so in this branch a failure log shows an
                // empty reason.
                debugMessage = "";
            }
            // The outcome is logged twice: once through BillingUtils and once, with the product
            // id, through Logger2.
            if (responseCode == 0) {
                BillingUtils.logDebug("BillingClient", "Successfully consumed purchase.");
            } else {
                BillingUtils.logWarn("BillingClient", "Error consuming purchase with token. Response code: " + responseCode);
            }
            PayCallback callback = (PayCallback) listener;
            if (responseCode == 0) {
                Logger2.log("PayManager", callback.productId + "  \u5df2\u652f\u4ed8\uff0c\u6d88\u8d39\u6210\u529f");
            } else {
                Logger2.log("PayManager", callback.productId + " \u6d88\u8d39\u5931\u8d25,\u5931\u8d25\u539f\u56e0:" + debugMessage);
            }
        } catch (Exception e) {
            // Any thrown failure, including a remote error or a null result Bundle reaching
            // getInt, is logged here and reported as REQUEST_FAILED with the token.
            BillingUtils.logError("BillingClient", "Error consuming purchase!", e);
            ((PayCallback) listener).onConsumeResult(BillingResultCodes.REQUEST_FAILED, token);
        }
        return null;
    }
}
