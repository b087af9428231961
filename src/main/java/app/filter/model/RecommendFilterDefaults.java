/*
 * Holds one shared, mutable MeetRecommendFilter in a static field, created with default values.
 */
package app.filter.model;

import com.melvalia.xmeet.bean.MeetRecommendFilter;

/**
 * 推荐筛选条件及其默认值
 */
public final class RecommendFilterDefaults {
    public static final RecommendFilterDefaults INSTANCE = null;

    public static MeetRecommendFilter filter;

    /**
     * Resets the shared object in place: age 18 to 100, distance 159 and all five flags false. The
     * ninth constructor value, -1, is not touched.
     */
    public static final void resetDefaults() {
        filter.setMinAge(18);
        filter.setMaxAge(100);
        filter.setDistance(159);
        filter.setMorePhoto(false);
        filter.setHasMoment(false);
        filter.setSubscribed(false);
        filter.setAntiDisturbance(false);
        filter.setLimit(false);
    }

    static {
        filter = new MeetRecommendFilter(18, 100, 159, false, false, false, false, false, -1);
    }
}
