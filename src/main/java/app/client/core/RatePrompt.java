package app.client.core;

import app.account.RatingManager;
import app.util.PrefDelegate;

/**
 * The rate prompt's stored state, the same preferences as RatingManager: slot 0 of
 * delegatedProperties is the shown flag, 1 the last show time, 2 the show count.
 */
public final class RatePrompt {
    public static final RatePrompt instance = new RatePrompt();
    public static final PrefDelegate showCountPref = RatingManager.showCountPref;
    public static final PrefDelegate lastShowTimePref = RatingManager.lastShowTimePref;
    public static final kotlin.reflect.KProperty<Object>[] delegatedProperties = RatingManager.delegates;

    private RatePrompt() {
    }

    public int getShowCount() {
        return RatingManager.INSTANCE.getShowCountPref();
    }
}
