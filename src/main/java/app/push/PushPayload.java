/*
 * Serializable push message holding a map of string extras plus an optional notification.
 */
package app.push;

import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.Map;

public final class PushPayload implements Serializable {
    public Map<String, String> extras;
    public PushNotification notification;

    public PushPayload(int defaultsMask) {
        MapsKt.emptyMap();
        // extras starts as an empty map and notification as null.
        this.extras = MapsKt.emptyMap();
    }

    public String toString() {
        String text;
        Map<String, String> map = this.extras;
        // Returns the extras map as text, or an empty string when extras is null.
        return (map == null || (text = map.toString()) == null) ? "" : text;
    }
}
