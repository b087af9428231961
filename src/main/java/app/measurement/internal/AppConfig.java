package app.measurement.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import vendor.analytics.sdk.core.common.util.RuntimeConfig;

/**
 * The engine's config: flag values, per app overridden by the service's config store (provider),
 * the app's ids and manifest switches.
 */
public final class AppConfig extends RuntimeConfig {
    /** The most default event parameters kept. */
    public static final int EVENT_PARAM_LIMIT = 25;

    /** Per-app flag values, looked up by app id and flag name; null when not overridden. */
    public interface Overrides {
        String getValue(String appId, String name);
    }

    public ServiceContext provider;
    public final Overrides overrides = (appId, name) -> provider == null ? null : provider.getValue(appId, name);

    public AppConfig(Context context) {
        super(context);
    }

    /** A boolean flag, overridden for appId when the store holds "1" or "0" for it. */
    public final boolean isEnabled(String appId, Flag flag) {
        if (appId == null) {
            return (Boolean) flag.resolve(null);
        }
        String value = overrides.getValue(appId, flag.name);
        if (TextUtils.isEmpty(value)) {
            return (Boolean) flag.resolve(null);
        }
        return (Boolean) flag.resolve(Boolean.valueOf("1".equals(value)));
    }

    public final boolean isFlagEnabled(String appId, Flag flag) {
        return isEnabled(appId, flag);
    }

    public final boolean isEngagementFlagEnabled() {
        return isEnabled(null, FlagDefaults.ENGAGEMENT_TRACKING);
    }

    /** Whether screen views are reported without the app asking; the manifest may turn it off. */
    public final boolean isScreenTrackingEnabled() {
        return getManifestBoolean("google_analytics_automatic_screen_reporting_enabled", true);
    }

    /** Whether engagement is credited to the current screen only, without the last app screen. */
    public final boolean isTrial() {
        return isEnabled(null, FlagDefaults.FIRST_FLAG);
    }

    public final int getEventParamLimit() {
        return EVENT_PARAM_LIMIT;
    }

    public final String getAppId() {
        return context.getPackageName();
    }

    /** The google app id from the app's resources, or null when it has none. */
    public final String googleAppId() {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public final String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private boolean getManifestBoolean(String key, boolean defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? defaultValue : info.metaData.getBoolean(key, defaultValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
