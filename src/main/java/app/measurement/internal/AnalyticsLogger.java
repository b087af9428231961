/*
 * Formats log messages and sends them to two places: logcat, and, for warning and error
 * priorities, a QueuedLogTask posted on the measurement app's exceptionReporter. Each LevelLogger
 * field is built with this logger, an android.util.Log priority and two flags, and the second
 * group of fields reuses those same instances under other names. formatMessage joins a message
 * with up to three arguments. formatArg renders each argument either plainly or, when its flag is
 * set, with numbers reduced to a digit-count range and other objects replaced by "-". getLogTag
 * picks the logcat tag once under the instance lock and caches it.
 */
package app.measurement.internal;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.GuardedBy;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Logger that writes to logcat and queues warnings and errors on the scheduler.
 */
public final class AnalyticsLogger extends InitializableComponent2 {
    public char lastChar = '\0';
    public final LevelLogger error;
    public final LevelLogger sanitizedError;
    public final LevelLogger throttledError;
    public final LevelLogger warn;
    public final LevelLogger sanitizedWarn;
    public final LevelLogger throttledWarn;
    public final LevelLogger info;
    public final LevelLogger debug;
    public final LevelLogger verbose;
    /* The same loggers under the names other callers use. */
    public final LevelLogger errorLog;
    public final LevelLogger errorMonitored;
    public final LevelLogger errorNotMonitored;
    public final LevelLogger warning;
    public final LevelLogger warningLog;
    public final LevelLogger warnMonitored;
    public final LevelLogger warnNotMonitored;
    public final LevelLogger notice;
    public final LevelLogger debugLog;
    public long lastTimestamp = -1;
    /**
     * Only read and written inside the synchronized block of getLogTag.
     */
    @GuardedBy("this")
    public String logTag;

    public AnalyticsLogger(MeasurementManager measurementManager) {
        super(measurementManager);
        // Priorities 6, 5, 4, 3 and 2 equal Log.ERROR, WARN, INFO, DEBUG and VERBOSE. Each level
        // has a plain instance, and error and warn also get variants with the third or fourth
        // constructor argument set.
        this.error = new LevelLogger(this, 6, false, false);
        this.sanitizedError = new LevelLogger(this, 6, true, false);
        this.throttledError = new LevelLogger(this, 6, false, true);
        this.warn = new LevelLogger(this, 5, false, false);
        this.sanitizedWarn = new LevelLogger(this, 5, true, false);
        this.throttledWarn = new LevelLogger(this, 5, false, true);
        this.info = new LevelLogger(this, 4, false, false);
        this.debug = new LevelLogger(this, 3, false, false);
        this.verbose = new LevelLogger(this, 2, false, false);
        // No new objects are made here, so warn, warning, warningLog and notice all end up as one
        // instance.
        this.errorLog = this.error;
        this.errorMonitored = this.sanitizedError;
        this.errorNotMonitored = this.throttledError;
        this.warning = this.warn;
        this.warningLog = this.warn;
        this.warnMonitored = this.sanitizedWarn;
        this.warnNotMonitored = this.throttledWarn;
        this.notice = this.warn;
        this.debugLog = this.debug;
    }

    /**
     * Joins the message and the non-empty rendered arguments, putting ": " after the message and
     * ", " between arguments. For example, ("Failed", 5, null, "x") with z false gives "Failed: 5,
     * x". A null or empty message drops the prefix, so the first argument starts the string.
     */
    public static String formatMessage(boolean z, String str, Object obj, Object obj2, Object obj3) {
        if (str == null) {
            str = "";
        }
        String formatArg = formatArg(z, obj);
        String formatArg2 = formatArg(z, obj2);
        String formatArg3 = formatArg(z, obj3);
        StringBuilder sb = new StringBuilder();
        String str4 = "";
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
            str4 = ": ";
        }
        if (!TextUtils.isEmpty(formatArg)) {
            sb.append(str4);
            sb.append(formatArg);
            str4 = ", ";
        }
        if (!TextUtils.isEmpty(formatArg2)) {
            sb.append(str4);
            sb.append(formatArg2);
            str4 = ", ";
        }
        if (!TextUtils.isEmpty(formatArg3)) {
            sb.append(str4);
            sb.append(formatArg3);
        }
        return sb.toString();
    }

    /**
     * Renders one argument, and null gives "", which formatMessage then skips. With z false,
     * numbers, booleans and other objects use toString. With z true, other objects become "-", and
     * only booleans, NamedValue names and small numbers stay readable.
     */
    public static String formatArg(boolean z, Object obj) {
        String str;
        if (obj == null) {
            return "";
        }
        if (obj instanceof Integer) {
            // Integers are widened to Long so that the single Long branch handles both types.
            obj = Long.valueOf(((Integer) obj).intValue());
        }
        int i = 0;
        if (obj instanceof Long) {
            if (!z) {
                return obj.toString();
            }
            // Magnitudes under 100 are shown exactly even when z is true.
            if (Math.abs(((Long) obj).longValue()) < 100) {
                return obj.toString();
            }
            String str3 = "";
            if (obj.toString().charAt(0) == '-') {
                str3 = "-";
            }
            // Replaces the number with the range of values that have its digit count. For example,
            // 12345 has 5 digits, which gives 10^4 and 10^5 - 1, so "10000...99999", and -250
            // gives "-100...-999".
            String valueOf = String.valueOf(Math.abs(((Long) obj).longValue()));
            long round = Math.round(Math.pow(10.0d, valueOf.length() - 1));
            return str3 + round + "..." + str3 + Math.round(Math.pow(10.0d, valueOf.length()) - 1.0d);
        } else if (obj instanceof Boolean) {
            return obj.toString();
        } else {
            if (obj instanceof Throwable) {
                Throwable th = (Throwable) obj;
                // With z set, only the exception class name is kept, not its message. The first
                // non-native frame whose class is in MeasurementManager's package is then appended
                // after ": ", and nothing is appended if no frame matches.
                StringBuilder sb = new StringBuilder(z ? th.getClass().getName() : th.toString());
                String stripClassName = stripClassName(MeasurementManager.class.getCanonicalName());
                StackTraceElement[] stackTrace = th.getStackTrace();
                int length = stackTrace.length;
                while (i < length) {
                    StackTraceElement stackTraceElement = stackTrace[i];
                    if (!stackTraceElement.isNativeMethod() && (str = stackTraceElement.getClassName()) != null && stripClassName(str).equals(stripClassName)) {
                        sb.append(": ");
                        sb.append(stackTraceElement);
                        break;
                    }
                    i++;
                }
                return sb.toString();
            } else if (obj instanceof NamedValue) {
                // NamedValue names are returned as they are whatever z is, which is how wrapRaw
                // lets a string through where other objects would become "-".
                return ((NamedValue) obj).name;
            } else {
                if (z) {
                    return "-";
                }
                return obj.toString();
            }
        }
    }

    /**
     * Drops the last dot and everything after it, turning a class name into its package, so
     * "a.b.C" gives "a.b". A name with no dot is returned unchanged, and null or empty gives "".
     */
    public static String stripClassName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int lastIndexOf = str.lastIndexOf(46);
        return lastIndexOf == -1 ? str : str.substring(0, lastIndexOf);
    }

    @Override // app.measurement.internal.InitializableComponent2
    public final boolean canInitialize() {
        return false;
    }

    @EnsuresNonNull({"logTagDoNotUseDirectly"})
    public final String getLogTag() {
        String str;
        synchronized (this) {
            // The tag is resolved once, using the manager's logTagOverride if set and "FA"
            // otherwise. Later calls return the cached value even if the override changes.
            if (this.logTag == null) {
                MeasurementManager measurementManager = this.measurementApp;
                String str2 = measurementManager.logTagOverride;
                if (str2 != null) {
                    this.logTag = str2;
                } else {
                    Clock clock = measurementManager.appComponent.measurementApp.clock;
                    this.logTag = "FA";
                }
            }
            Objects.requireNonNull(this.logTag, "null reference");
            str = this.logTag;
        }
        return str;
    }

    /**
     * i is a Log priority, z skips the logcat write and z2 skips queuing. Logcat output always
     * uses the unobscured format. Only priorities of 5 (WARN) and above are queued, and for them a
     * null message throws NullPointerException even though formatMessage accepts null.
     */
    public final void logMessage(int i, boolean z, boolean z2, String str, Object obj, Object obj2, Object obj3) {
        if (!z && Log.isLoggable(getLogTag(), i)) {
            Log.println(i, getLogTag(), formatMessage(false, str, obj, obj2, obj3));
        }
        if (!z2 && i >= 5) {
            Objects.requireNonNull(str, "null reference");
            ExceptionReporter exceptionReporter = this.measurementApp.exceptionReporter;
            // If there is no reporter, or it is not yet initialized, the entry is dropped and a
            // logcat error line says so instead.
            if (exceptionReporter == null) {
                Log.println(6, getLogTag(), "Scheduler not set. Not logging error/warn");
            } else if (exceptionReporter.isInitialized()) {
                // Priorities above 8 are clamped, so a value of 9 or higher is posted as 8.
                if (i >= 9) {
                    i = 8;
                }
                exceptionReporter.post(new QueuedLogTask(this, i, str, obj, obj2, obj3));
            } else {
                Log.println(6, getLogTag(), "Scheduler not initialized. Not logging error/warn");
            }
        }
    }

    public final LevelLogger getDebug() {
        return this.debug;
    }

    public final LevelLogger getError() {
        return this.error;
    }

    public final LevelLogger getVerbose() {
        return this.verbose;
    }

    public final LevelLogger getWarn() {
        return this.warn;
    }

    public final LevelLogger getThrottledWarn() {
        return this.throttledWarn;
    }

    /**
     * Wraps a string in a NamedValue so that formatArg prints it verbatim. Null stays null, so it
     * renders as "" and is left out of the message.
     */
    public static Object wrapRaw(String str) {
        if (str == null) {
            return null;
        }
        return new NamedValue(str);
    }
}
