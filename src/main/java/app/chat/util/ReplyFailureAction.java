/*
 * A no-argument action that reports failure to a callback taking a Boolean and an Integer.
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReplyFailureAction extends Lambda implements Function0 {
    public final Function2<Boolean, Integer, Unit> function2;

    public ReplyFailureAction(Function2<? super Boolean, ? super Integer, Unit> function2) {
        super(0);
        this.function2 = (Function2<Boolean, Integer, Unit>) function2;
    }

    @Override
    public Object invoke() {
        // Always passes false and 0, whatever event triggers the action.
        function2.invoke(Boolean.FALSE, Integer.valueOf(0));
        return Unit.INSTANCE;
    }
}
