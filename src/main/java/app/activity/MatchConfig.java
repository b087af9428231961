/*
 * Holds the match feature's shared settings as static state. This covers preference-backed values
 * for the user id, the like and revoke counts and their reset times, a noon reset flag in Shanghai
 * time, and a right-swipe limit read from remote config. Static fields and blocks run top to
 * bottom on first use of the class, so needRestTimeFlag is set before likeCountResetTimeKey reads
 * it, and preferencesLazy exists before the last block calls getPreferences. Other classes read
 * and write the values through the PreferenceProperty keys, passing the matching entry of
 * PROPERTIES.
 */
package app.activity;

import app.api.ApiService;
import app.network.ApiServiceProvider;
import app.util.PrefDelegate;
import app.config2.FeatureRegistry;
import app.main.core.config.RemoteConfig;
import app.data.db.PreferenceProperty;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;

public final class MatchConfig {
    // Property references handed to the preference delegates.
    public static final kotlin.reflect.KProperty<Object>[] PROPERTIES = new kotlin.reflect.KProperty[]{
            new PropertyReference1Impl(MatchConfig.class, "userId", "getUserId()I", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "isUserMatchRevokeShow", "isUserMatchRevokeShow()Z", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "isUserRecommendShow", "isUserRecommendShow()Z", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "userRecommendShowTimes", "getUserRecommendShowTimes()I", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "matchLikeCount", "getMatchLikeCount()I", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "matchRevokeCount", "getMatchRevokeCount()I", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "revokeCountResetTime", "getRevokeCountResetTime()J", 0),
            new kotlin.jvm.internal.MutablePropertyReference1Impl(MatchConfig.class, "likeCountResetTime", "getLikeCountResetTime()J", 0)
    };
    public static final MatchConfig INSTANCE = new MatchConfig();
    /**
     * Resolves ApiService from ApiServiceProvider on the first getValue, not at class load.
     */
    public static final Lazy<ApiService> serviceLazy = LazyKt.lazy(ServiceLookupHolder.INSTANCE);

    public static final PrefDelegate<Integer> userIdKey = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    /**
     * Reset times are built on calendars in this zone, so noon means noon in Shanghai whatever
     * zone the device uses.
     */
    public static final TimeZone SHANGHAI_TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * Noon of the day the class initialized. It is computed once, so it stays on that day for the
     * life of the process unless it is reassigned.
     */
    public static Calendar needRestTimeFlag;

    static {
        // Today at 12:00:00 in the Shanghai time zone
        Calendar calendar = Calendar.getInstance(SHANGHAI_TIME_ZONE);
        calendar.set(11, 12);
        calendar.set(12, 0);
        calendar.set(13, 0);
        needRestTimeFlag = calendar;
        new PreferenceProperty<>("keyIsUserRevokeShow", false);
    }

    public static final PreferenceProperty<Boolean> isUserRecommendShowKey = new PreferenceProperty<>("keyIsUserRecommendShow", false);

    static {
        new PreferenceProperty<>("keyUserRecommendShowTimes", 0);
    }

    public static final PreferenceProperty<Integer> matchLikeCountKey = new PreferenceProperty<>("keyUserMatchLikeCount", 0);
    public static final PreferenceProperty<Integer> matchRevokeCountKey = new PreferenceProperty<>("keyUserMatchRevokeCount", 0);

    static {
        Calendar calendar = Calendar.getInstance(SHANGHAI_TIME_ZONE);
        calendar.set(11, 12);
        calendar.set(12, 0);
        calendar.set(13, 0);
        // The default for the revoke reset time is noon of the same day, built on its own calendar
        // rather than taken from needRestTimeFlag.
        new PreferenceProperty<>("keyUserRevokeCountResetTime", calendar.getTime().getTime());
    }

    /**
     * The default stored value is the noon flag in epoch milliseconds, so before any reset the
     * like window ends at that noon.
     */
    public static final PreferenceProperty<Long> likeCountResetTimeKey = new PreferenceProperty<>("keyUserMatchLikeCountResetTime", needRestTimeFlag.getTime().getTime());

    public static final Lazy<RemoteConfig> preferencesLazy = LazyKt.lazy(ConfigProviderHolder.INSTANCE);

    /**
     * Whole right swipes allowed per window, set by the last static block; it is 100 when remote
     * config has no usable value.
     */
    public static int swipeRightLimit;

    /**
     * Returns the stored like reset time in epoch milliseconds; the result depends only on
     * likeCountResetTimeKey.
     */
    public static final long getLikeCountResetTime(MatchConfig config) {
        return ((Number) likeCountResetTimeKey.getValue(PROPERTIES[7])).longValue();
    }

    public final RemoteConfig getPreferences() {
        return preferencesLazy.getValue();
    }

    public static final class ServiceLookupHolder extends kotlin.jvm.internal.Lambda<ApiService> implements Function0<ApiService> {
        public static final ServiceLookupHolder INSTANCE = new ServiceLookupHolder();

        public ServiceLookupHolder() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final ApiService invoke() {
            return (ApiService) ApiServiceProvider.getService(ApiService.class);
        }
    }

    public static final class ConfigProviderHolder extends kotlin.jvm.internal.Lambda<RemoteConfig> implements Function0<RemoteConfig> {
        public static final ConfigProviderHolder INSTANCE = new ConfigProviderHolder();

        public ConfigProviderHolder() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final RemoteConfig invoke() {
            return (RemoteConfig) FeatureRegistry.configLazy.getValue();
        }
    }

    static {
        // Each limit is read by key from the RemoteConfig, which loads here during class
        // initialization. A present, numeric value is truncated to int, so "150.7" gives 150,
        // while null or non-numeric text falls back to 100.
        String swipeRight = INSTANCE.getPreferences().getValue("swipe_right_limit");
        Float swipeRightValue;
        if (swipeRight != null && (swipeRightValue = kotlin.text.StringsKt.toFloatOrNull(swipeRight)) != null) {
            swipeRightLimit = (int) swipeRightValue.floatValue();
        } else {
            swipeRightLimit = 100;
        }

        String rematch = INSTANCE.getPreferences().getValue("rematch_limit");
        if (rematch != null) {
            Float rematchValue = kotlin.text.StringsKt.toFloatOrNull(rematch);
            if (rematchValue != null) {
                rematchValue.floatValue();
            }
        }

        String spotlight = INSTANCE.getPreferences().getValue("swipe_spotlight_limit");
        if (spotlight != null) {
            Float spotlightValue = kotlin.text.StringsKt.toFloatOrNull(spotlight);
            if (spotlightValue != null) {
                spotlightValue.floatValue();
            }
        }
    }
}
