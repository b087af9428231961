/*
 * Decides whether to prompt for an app rating, using three stored preferences: a shown flag, the
 * time of the last prompt and a prompt count. tryShowRating checks these in turn and, when none
 * blocks, posts true to showRatingLiveData for observers to act on. tryShowRating itself writes
 * none of the preferences.
 */
package app.account;

import app.util.Observable;
import app.util.PrefDelegate;
import app.util.TimeSync;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import java.util.Objects;

public final class RatingManager {
    /**
     * Indexes 0, 1 and 2 are the property references that the shown-flag, last-time and count
     * delegates take in getValue and setValue.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegates;
    public static final RatingManager INSTANCE;
    public static final String TAG;
    public static final PrefDelegate hasShownRatingPref;
    public static final PrefDelegate lastShowTimePref;
    public static final PrefDelegate showCountPref;
    public static final Observable<Boolean> showRatingLiveData;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[3];
        kotlin.jvm.internal.MutablePropertyReference1Impl isShowRattingRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(RatingManager.class, "isShowRatting", "isShowRatting()Z", 0);
        Reflection.mutableProperty1(isShowRattingRef);
        properties[0] = isShowRattingRef;
        kotlin.jvm.internal.MutablePropertyReference1Impl showRattingTimeRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(RatingManager.class, "showRattingTime", "getShowRattingTime()J", 0);
        Reflection.mutableProperty1(showRattingTimeRef);
        properties[1] = showRattingTimeRef;
        kotlin.jvm.internal.MutablePropertyReference1Impl showRattingTimesRef = new kotlin.jvm.internal.MutablePropertyReference1Impl(RatingManager.class, "showRattingTimes", "getShowRattingTimes()I", 0);
        Reflection.mutableProperty1(showRattingTimesRef);
        properties[2] = showRattingTimesRef;
        delegates = properties;
        INSTANCE = new RatingManager();
        TAG = "RattingManager";
        hasShownRatingPref = new PrefDelegate<>("FunMe_KEY_HAS_SHOW_RATTING", Boolean.FALSE);
        lastShowTimePref = new PrefDelegate<>("FunMe_KEY_SHOW_RATTING_LAST_TIME", 0L);
        showCountPref = new PrefDelegate<>("FunMe_KEY_SHOW_RATTING_LAST_TIMES", 0);
        showRatingLiveData = new Observable<>();
    }

    public final int getShowCountPref() {
        return ((Number) showCountPref.getValue(delegates[2])).intValue();
    }

    public final long getLastShowTimePref() {
        return ((Number) lastShowTimePref.getValue(delegates[1])).longValue();
    }

    public final void tryShowRating() {
        // Once the flag is true, no prompt is ever posted again.
        if ((Boolean) hasShownRatingPref.getValue(delegates[0])) {
            ViewExtKt.logWithTag(this, TAG, "已经展示过了，不再展示");
            return;
        }
        // After three prompts (count 3 or more), prompting stops for good.
        if (getShowCountPref() >= 3) {
            ViewExtKt.logWithTag(this, TAG, "展示次数超过3次，不再展示");
        } else if (getLastShowTimePref() != 0L && TimeSync.getInstance().now() - getLastShowTimePref() < 1209600000L) {
            // 1209600000 ms is 14 days
            ViewExtKt.logWithTag(this, TAG, "间隔时间没有超过14天，不再展示");
        } else {
            ViewExtKt.logWithTag(this, TAG, "展示评分引导");
            // postValue hands the value to observers without running the prompt here.
            showRatingLiveData.postValue(Boolean.TRUE);
        }
    }
}
