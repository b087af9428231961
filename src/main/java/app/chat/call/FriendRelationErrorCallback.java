/*
 * Error handler for the friend-relation check: it logs the error code and message under
 * "about_chat", then reports 0 to errorCallback. That is the same value the success handler sends
 * when no single record is found, so callers see one failure value.
 */
package app.chat.call;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FriendRelationErrorCallback extends Lambda implements Function2 {
    public final Function1<Integer, Unit> errorCallback;

    public FriendRelationErrorCallback(Function1<? super Integer, Unit> errorCallback) {
        super(2);
        this.errorCallback = (Function1<Integer, Unit>) errorCallback;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int code = ((Number) obj).intValue();
        String message = (String) obj2;
        String logMessage = "判断好友关系失败 " + code + ' ' + message + ' ';
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_chat", logMessage);
        this.errorCallback.invoke(0);
        return Unit.INSTANCE;
    }
}
