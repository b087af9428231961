/*
 * Immutable pair of a debug message and purchase data, either of which may be null; the
 * constructor takes the message first, the reverse of the field order.
 */
package app.billing;

import androidx.annotation.Nullable;

public final class ResponseData {
    @Nullable
    public final String purchaseData;
    @Nullable
    public final String debugMessage;

    public ResponseData(@Nullable String debugMessage, @Nullable String purchaseData) {
        this.debugMessage = debugMessage;
        this.purchaseData = purchaseData;
    }
}
