/*
 * Handles a successful direct add-friend request: logs it and calls onAddFriendSuccess, ignoring
 * the response object.
 */
package app.telrinex.call;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddFriendSuccessCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final MatchPresenter.AddFriendCallback callback;

    @Override
    public Object invoke(Object result) {
        Logger2.Companion.logInfo("agore", "帮他直接加好友成功！！");
        this.callback.onAddFriendSuccess();
        return Unit.INSTANCE;
    }

    public AddFriendSuccessCallback(MatchPresenter.AddFriendCallback callback) {
        // Arity 1 matches the single result argument that invoke receives.
        super(1);
        this.callback = callback;
    }
}
