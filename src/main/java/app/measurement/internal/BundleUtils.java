package app.measurement.internal;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

import app.measurement.client.BundleReceiver;
import app.shared.api.ResultCallback;
import app.shared.measurement.BytesCallback;
import vendor.analytics.sdk.core.support.shared.BundleCallback;

/**
 * Checks and fills event parameters and answers the callers' result callbacks, each with a
 * bundle holding the result under "r".
 */
public final class BundleUtils extends ComponentDelegate {
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private final AtomicLong nextId = new AtomicLong(new SecureRandom().nextLong() & Long.MAX_VALUE);

    public BundleUtils(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    /** Names the engine keeps for itself start with an underscore. */
    public static boolean isInternalName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("_");
    }

    /** Internal names and those with a reserved prefix may not be set by the app. */
    public static boolean isReservedParamName(String name) {
        if (isInternalName(name)) {
            return true;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the screen's name ("_sn"), class ("_sc") and id ("_si") into the bundle. With overwrite
     * off, values already there stay; a null screen removes them when overwrite is on.
     */
    public static void addScreenParams(ScreenInfo screenInfo, Bundle bundle, boolean overwrite) {
        if (screenInfo == null) {
            if (overwrite) {
                bundle.remove("_sn");
                bundle.remove("_sc");
                bundle.remove("_si");
            }
            return;
        }
        if (overwrite || !bundle.containsKey("_sc")) {
            if (screenInfo.screenName != null) {
                bundle.putString("_sn", screenInfo.screenName);
            } else {
                bundle.remove("_sn");
            }
            if (screenInfo.screenClass != null) {
                bundle.putString("_sc", screenInfo.screenClass);
            } else {
                bundle.remove("_sc");
            }
            bundle.putLong("_si", screenInfo.screenId);
        }
    }

    /** A String no longer than maxLength, a Long or a Double; anything else is logged and refused. */
    public final boolean isValidValue(String kind, String name, int maxLength, Object value) {
        if (value == null || value instanceof Long || value instanceof Double) {
            return true;
        }
        if (value instanceof String) {
            if (((String) value).codePointCount(0, ((String) value).length()) <= maxLength) {
                return true;
            }
            measurementApp.getLogger().warn.log("Value is too long; discarded. Value kind, name, value length", kind, name, ((String) value).length());
            return false;
        }
        return false;
    }

    public final void putValue(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (name != null) {
            measurementApp.getLogger().warn.log("Not putting event parameter. Invalid value type. name, type", name, value == null ? null : value.getClass().getSimpleName());
        }
    }

    /** Values of other types are reported as errors only when they are arrays or bundles. */
    public final boolean shouldReportType(Object value) {
        return value instanceof Bundle || value instanceof Object[] || value instanceof Parcelable[];
    }

    /** Logs an "_err" event with the error code and, when given, the offending name and value length. */
    public final void reportError(EventCallback callback, String appId, int errorCode, String paramName, String paramValue, int valueLength) {
        Bundle bundle = new Bundle();
        bundle.putLong("_err", errorCode);
        if (!TextUtils.isEmpty(paramName)) {
            bundle.putString("_ev", paramName);
        }
        if (paramValue != null || valueLength != 0) {
            bundle.putLong("_el", valueLength);
        }
        callback.onEvent(appId, "_err", bundle);
    }

    public final long nextUniqueId() {
        return nextId.getAndIncrement();
    }

    /** Adds elapsed engagement time ("_et") to what the bundle already holds. */
    public final void addEngagementTime(Bundle bundle, long elapsed) {
        bundle.putLong("_et", bundle.getLong("_et") + elapsed);
    }

    public final void deliverBytes(BytesCallback callback, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        deliver(callback, bundle);
    }

    public final void sendBytes(BundleReceiver receiver, byte[] bytes) {
        deliverBytes(receiver, bytes);
    }

    public final void sendBundle(BundleCallback callback, Bundle bundle) {
        deliver(callback, bundle);
    }

    public final void sendLong(ResultCallback callback, Long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        deliver(callback, bundle);
    }

    public final void sendString(BundleCallback callback, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        deliver(callback, bundle);
    }

    private void deliver(BundleCallback callback, Bundle bundle) {
        try {
            callback.onResult(bundle);
        } catch (RemoteException e) {
            measurementApp.getLogger().warn.log("Failed to answer the result callback", e);
        }
    }
}
