/*
 * Function that reads the Long stored under key 1 of the given map and runs the stored callback
 * only while that entry is still current, that is, when the value is -1 or later than TimeSync's
 * now.
 */
package app.image;

import java.util.Map;

import app.util.TimeSync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExpiryCheckCallback extends Lambda implements Function1 {
    public final Function0<kotlin.Unit> onExpired;

    public ExpiryCheckCallback(Function0<kotlin.Unit> function0) {
        super(1);
        this.onExpired = function0;
    }

    @Override
    public Object invoke(Object value) {
        Map map = (Map) value;
        Long expiry = null;
        if (map != null) {
            // Example with now 1000: a value of 1500 or -1 runs the callback, 900 does not; a null
            // map or a missing key runs nothing.
            expiry = (Long) map.get(1);
        }
        // -1 means no expiry; otherwise the stored time must still lie ahead of the current time
        if (expiry != null && (expiry.longValue() == -1 || expiry.longValue() > TimeSync.getInstance().now())) {
            this.onExpired.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
