/*
 * Error handler that drops the code and the message and runs the given continuation. A failed
 * request therefore moves on to the same next step as a success; OfficialLikeCallback uses it to
 * run FreshLoadSuccess.
 */
package app.moment.post;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IgnoreErrorCallback  extends Lambda implements Function2 {

    public final Function0<Unit> onDone;

    public IgnoreErrorCallback(final Function0<Unit> fresh) {
        super(2);
        onDone = fresh;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        ((Number) object).intValue();
        Intrinsics.checkNotNullParameter((Object) (String) object2, "<anonymous parameter 1>");
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
