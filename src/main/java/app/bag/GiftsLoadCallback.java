/*
 * Success handler for the gift-bag request in BagManager.loadGifts: it logs the size of the list
 * it received, replaces BagManager.gifts with that list and then runs the optional caller
 * callback.
 */
package app.bag;

import app.util.Logger2;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GiftsLoadCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;

    public GiftsLoadCallback(Function0<Unit> function0) {
        super(1);
        this.callback = function0;
    }

    @Override
    public Object invoke(Object object) {
        List list = (List) object;
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.appendAndLog(CommonHelpers.newBuilder("初始化和更新，拉背包礼物 成功 背包礼物数量"),
                list != null ? Integer.valueOf(list.size()) : null, "about_gift");
        // A null response leaves the previous gifts in place, but the callback still runs.
        if (list != null) {
            BagManager.gifts.clear();
            BagManager.gifts.addAll(list);
        }
        Function0<Unit> $callback = this.callback;
        if ($callback != null) {
            $callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
