/*
 * Estimates the server clock from the Date header of responses and stores its offset from
 * SystemClock.elapsedRealtime in the shared TimeSync instance. Each request's round trip is timed,
 * and only a response faster than every earlier accepted one may update the offset. This keeps the
 * sample with the least network delay. Date parsing tries the thread-local formatter first, then
 * each fallback pattern in order.
 */
package api.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import app.util.DateFormats;
import app.util.TimeSync;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.Interceptor;

/**
 * Uses the Date response header to keep the offset between server time and the device clock.
 */
public class TimeSyncInterceptor implements Interceptor {
    /**
     * The smallest round trip, in nanoseconds, that has updated the offset so far. It starts at
     * Long.MAX_VALUE so the first parsable response qualifies. It is volatile because it is
     * checked once without a lock and again inside one.
     */
    public volatile long minLatency = Long.MAX_VALUE;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request initialRequest = chain.request();

        // Measure the round-trip latency; only a faster response updates the offset.
        long tickStartNanos = System.nanoTime();
        Response response = chain.proceed(initialRequest);
        // nanoTime is monotonic, so the difference stays a valid duration even if the wall clock
        // changes during the call.
        long tickFinishNanos = System.nanoTime();
        long nanosLatency = tickFinishNanos - tickStartNanos;

        final Headers headers = response.headers();
        // This cheap pre-check skips parsing for slower responses; with minLatency at 80 ms, a 120
        // ms response is ignored and a 50 ms one goes on.
        if (headers != null && nanosLatency < minLatency) {
            String dateString = headers.get("Date");
            if (!TextUtils.isEmpty(dateString)) {
                ThreadLocal<DateFormat> dateFormat = DateFormats.threadLocalFormat;
                Date date;
                try {
                    date = dateFormat.get().parse(dateString);
                } catch (ParseException e) {
                    // Fall back to the other known date patterns
                    date = null;
                    // Each pattern is tried with Locale.US and the first that parses wins; if none
                    // parses, date stays null and nothing is updated.
                    for (String pattern : DateFormats.fallbackPatterns) {
                        try {
                            date = new SimpleDateFormat(pattern, Locale.US).parse(dateString);
                            break;
                        } catch (ParseException ignored) {
                        }
                    }
                }
                if (date != null) {
                    TimeSync timeSync = TimeSync.getInstance();
                    long time = date.getTime();
                    // Offset and useOffset change together under the TimeSync lock.
                    synchronized (timeSync) {
                        // Checked again under the lock because another thread may have stored a
                        // faster sample after the first check.
                        if (nanosLatency < minLatency) {
                            // The offset is server epoch millis minus millis since boot, so offset
                            // plus elapsedRealtime() gives server time. For example, a parsed
                            // 1,000,000 with elapsedRealtime 400,000 stores 600,000.
                            timeSync.offset = time - SystemClock.elapsedRealtime();
                            timeSync.useOffset = true;
                            minLatency = nanosLatency;
                        }
                    }
                }
            }
        }

        // The response is returned unchanged whether or not it updated the offset.
        return response;
    }
}
