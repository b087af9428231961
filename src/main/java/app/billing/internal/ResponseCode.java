/*
 * Names the billing response codes, each constant carrying its number, with byCode mapping a
 * number back to its constant.
 */
package app.billing.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The billing response codes by name, for printing results.
 */
public enum ResponseCode {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8);

    public static final Map<Integer, ResponseCode> byCode = new HashMap<>();

    static {
        // Filled once after all constants exist; an unlisted code such as 9 gets null from
        // byCode.get.
        for (ResponseCode value : values()) {
            byCode.put(value.code, value);
        }
    }

    public final int code;

    ResponseCode(int code) {
        this.code = code;
    }
}
