/*
 * Failure path for uploading a subscription order: logs the message and stores the order through
 * SubsManager2.saveLocalOrder, so restoreSubscriptions can process it later.
 */
package app.subscription;

import app.base.util.LogExt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class UploadErrorHandler implements Function1<String, Unit> {
    /**
     * Order fields kept from the upload, so the same order can be written to the local table.
     */
    public final String orderId;
    public final String token;
    public final String productId;
    public final int entrance;

    public UploadErrorHandler(String orderId, String token, String productId, int entrance) {
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.entrance = entrance;
    }

    @Override
    public Unit invoke(String str) {
        invoke2(str);
        return Unit.INSTANCE;
    }

    public final void invoke2(@NotNull String msg) {
        SubsManager2 subsManager2 = SubsManager2.INSTANCE;
        LogExt.error(subsManager2, "Subscription", "订阅服务上传订单失败:" + msg);
        subsManager2.saveLocalOrder(orderId, token, productId, entrance);
    }
}
