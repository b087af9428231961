/*
 * Turns a millisecond timestamp into a relative-time string, choosing among singular and plural
 * minute, hour and day resources by the time elapsed on TimeSync's clock.
 */
package app.chat.util;

import com.funme.lite.R;

import app.util.TimeSync;
import app.util.ViewExtKt;

public final class TimeAgoFormatter {
    public static final String formatTimeAgo(long timeStamp) {
        long now = TimeSync.getInstance().now();
        // Each unit is clamped to at least 1, so a future or just-now timestamp reads as one
        // minute. For example, 90 minutes gives hours 1 and the singular hour string.
        long minutes = Math.max((long)((now - timeStamp) / 60 / 1000), 1);
        long hours = Math.max((long)(minutes / 60), 1);
        long days = Math.max((long)(hours / 24), 1);
        if (minutes >= 60L) {
            if (minutes < 1440L) {
                if (hours == 1L) {
                    return ViewExtKt.getAppStringFormatted(R.string.adn, hours);
                }
                return ViewExtKt.getAppStringFormatted(R.string.adp, hours);
            }
            if (days == 1L) {
                return ViewExtKt.getAppStringFormatted(R.string.adk, days);
            }
            return ViewExtKt.getAppStringFormatted(R.string.adm, days);
        }
        if (minutes == 1L) {
            return ViewExtKt.getAppStringFormatted(R.string.adq, minutes);
        }
        return ViewExtKt.getAppStringFormatted(R.string.ads, minutes);
    }
}
