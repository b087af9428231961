/*
 * Two-argument error handler for the friend-relation lookup. It reads the first argument as a
 * numeric code and the second as a message, logs both, and reports false with 0 to onResult, the
 * same result FriendRelationCheck gives on failure.
 */
package app.chat.callback;

import app.util.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FriendRelationErrorHandler extends Lambda implements Function2 {
    public final Function2<Boolean, Integer, Unit> onResult;

    public FriendRelationErrorHandler(Function2<? super Boolean, ? super Integer, Unit> onResult) {
        super(2);
        this.onResult = (Function2<Boolean, Integer, Unit>) onResult;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int code = ((Number) obj).intValue();
        String message = (String) obj2;
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_chat", "判断好友关系失败 " + code + " " + message + " ");
        this.onResult.invoke(Boolean.FALSE, 0);
        return Unit.INSTANCE;
    }
}
