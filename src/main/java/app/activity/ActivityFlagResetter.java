/*
 * Two-argument callback that ignores its numeric argument, checks that the string is non-null,
 * then clears ActivityConfigStore.activityLoading. A null string throws before the flag is
 * cleared.
 */
package app.activity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityFlagResetter extends kotlin.jvm.internal.Lambda implements Function2
{
    public static final ActivityFlagResetter INSTANCE;
    
    static {
        INSTANCE = new ActivityFlagResetter();
    }
    
    public ActivityFlagResetter() {
        super(2);
    }
    
    @Override
    public Object invoke(final Object n, final Object s) {
        ((Number)n).intValue();
        Intrinsics.checkNotNullParameter((String)s, "s");
        final ActivityConfigStore instance = ActivityConfigStore.INSTANCE;
        ActivityConfigStore.activityLoading = false;
        return Unit.INSTANCE;
    }
}
