/*
 * Shared error callback for fetching all friend profiles; it logs a fixed failure message under
 * FriendManager.TAG.
 */
package app.friend;

import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FriendProfileErrorHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final FriendProfileErrorHandler INSTANCE = new FriendProfileErrorHandler();

    public FriendProfileErrorHandler() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Integer code, String msg) {
        // Unboxing throws a NullPointerException if code is null; otherwise its value is unused.
        code.intValue();
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.companion.logInfo(FriendManager.TAG, "获取所有好友资料失败");
        return Unit.INSTANCE;
    }
}
