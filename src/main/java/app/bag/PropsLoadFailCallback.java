/*
 * Failure handler for the wallet request: it logs the error code and message under about_gift,
 * runs the optional callback, and posts the same bag update event as a success does, leaving
 * BagManager.props as they were.
 */
package app.bag;

import app.util.Logger2;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PropsLoadFailCallback extends Lambda implements Function2 {
    public final Function0<Unit> callback;

    public PropsLoadFailCallback(Function0<Unit> function0) {
        super(2);
        this.callback = function0;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        int code = ((Number) object).intValue();
        String s = (String) object2;
        // A null message throws here, so neither the callback nor the event runs.
        Intrinsics.checkNotNullParameter(s, "s");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logJoined("初始化和更新，拉背包道具 失败 ", code, "  ", s, "about_gift");
        Function0<Unit> $callback = this.callback;
        if ($callback != null) {
            $callback.invoke();
        }
        CommonHelpers.postBagUpdate(org.greenrobot.eventbus.EventBus.getDefault());
        return Unit.INSTANCE;
    }
}
