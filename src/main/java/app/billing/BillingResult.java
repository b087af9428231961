/*
 * Mutable pair of a numeric response code and a debug message; toString maps the code to a
 * ResponseCode name and falls back to RESPONSE_CODE_UNSPECIFIED for codes not in the map.
 */
package app.billing;

import androidx.annotation.NonNull;

import app.billing.internal.ResponseCode;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;


    @Override
    @NonNull
    public String toString(){
        return "Response Code: " + (!ResponseCode.byCode.containsKey(responseCode) ? ResponseCode.RESPONSE_CODE_UNSPECIFIED : ResponseCode.byCode.get(responseCode)).toString() + ", Debug Message: " + debugMessage;
    }
}
