/*
 * Handles a failed direct add-friend request: logs the code and message, then calls
 * onAddFriendFailure on the wrapped callback.
 */
package app.telrinex.call;

import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddFriendFailureCallback extends kotlin.jvm.internal.Lambda implements Function2 {
    public final MatchPresenter.AddFriendCallback callback;

    public final Object invoke(int c, String s) {
        CommonHelpers.logWithCharSeparator("帮他直接加好友失败！！", c, ' ', s, "agore");
        this.callback.onAddFriendFailure();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object code, Object message) {
        // Generic entry point: it unboxes the arguments, so a code that is not a Number or a
        // message that is not a String throws ClassCastException.
        return this.invoke(((Number) code).intValue(), (String) message );
    }

    public AddFriendFailureCallback(MatchPresenter.AddFriendCallback callback) {
        super(2);
        this.callback = callback;
    }
}
