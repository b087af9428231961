/*
 * Single-argument callback that records that the rating prompt was shown, by setting the stored
 * flag to true when it receives true.
 */
package app.account;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingFlagSetter extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final RatingFlagSetter INSTANCE = new RatingFlagSetter();

    public RatingFlagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object shown) {
        // Unboxing assumes a Boolean argument; false leaves the flag untouched.
        if ((Boolean) shown) {
            Objects.requireNonNull(RatingManager.INSTANCE);
            RatingManager.hasShownRatingPref.setValue(RatingManager.delegates[0], Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
