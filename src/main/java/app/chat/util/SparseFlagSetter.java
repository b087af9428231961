/*
 * Callback that ignores its result argument, stores the captured enabled flag for the user in
 * AccostFlags.flags, then runs onComplete.
 */
package app.chat.util;

import android.util.SparseBooleanArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SparseFlagSetter extends Lambda implements Function1 {
    public final int $userId;
    public final boolean $enabled;
    public final Function0<Unit> $onComplete;

    @Override
    public Object invoke(Object result) {
        SparseBooleanArray flags = AccostFlags.flags;
        int userId = $userId;
        boolean value;
        boolean enabled = $enabled;
        if (enabled) {
            value = true;
        } else {
            value = false;
        }
        // The value is written before onComplete runs, so onComplete reading AccostFlags.flags for
        // this user sees it. put replaces any earlier value for that id.
        flags.put(userId, value);
        $onComplete.invoke();
        return Unit.INSTANCE;
    }

    public SparseFlagSetter(int $userId, boolean $enabled, Function0<Unit> onComplete) {
        super(1);
        this.$userId = $userId;
        this.$enabled = $enabled;
        this.$onComplete = onComplete;
    }
}
