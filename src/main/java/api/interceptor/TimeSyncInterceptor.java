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

import l.a0;
import l.d0;
import l.t;
import l.v;

/**
 * Uses the Date response header to keep the offset between server time and the device clock.
 */
public class TimeSyncInterceptor implements v {
    /**
     * This starts at Long.MAX_VALUE, so the first response with a parseable Date always sets the
     * offset.
     */
    public long minLatency = Long.MAX_VALUE;

    @Override
    public d0 o(v.o chain) throws IOException {
        a0 initialRequest = chain.o();

        // Measure the round-trip latency; only a faster response updates the offset.
        long tickStartNanos = System.nanoTime();
        d0 response = chain.O(initialRequest);
        long tickFinishNanos = System.nanoTime();
        long nanosLatency = tickFinishNanos - tickStartNanos;

        final t headers = response.f;
        // An equal or slower round trip leaves the offset as it is.
        if (headers != null && nanosLatency < minLatency) {
            String dateString = headers.o("Date");
            if (!TextUtils.isEmpty(dateString)) {
                ThreadLocal<DateFormat> dateFormat = DateFormats.threadLocalFormat;
                Date date;
                try {
                    date = dateFormat.get().parse(dateString);
                } catch (ParseException e) {
                    // Fall back to the other known date patterns
                    date = null;
                    // Patterns are tried in order and the first that parses wins. If all fail,
                    // nothing is updated.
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
                    // Offset and synced change together under the TimeSync lock.
                    synchronized (timeSync) {
                        // Server time is about elapsedRealtime plus offset. For example, a Date of
                        // 1,000,000 ms with elapsedRealtime at 400 gives an offset of 999,600.
                        timeSync.offset = time - SystemClock.elapsedRealtime();
                        timeSync.synced = true;
                    }
                    // The best latency only moves after a successful parse.
                    minLatency = nanosLatency;
                }
            }
        }

        return response;
    }
}
