/*
 * Handles the reply to a subscription order upload. A success value of 1 passes the order on to
 * SubscriptionUploader. Any other value logs the error result and keeps the order locally through
 * SubsManager2.saveLocalOrder, as UploadErrorHandler does for a failed request.
 */
package app.subscription;

import android.content.Context;

import com.melvalia.xmeet.sub.api.FunmeResponseResult;

import app.base.util.LogExt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class UploadResultHandler implements Function1<FunmeResponseResult, Unit> {
    public final Context context;
    public final String orderId;
    public final String token;
    public final String productId;
    public final int entrance;
    public final int subsType;

    public UploadResultHandler(Context context, String orderId, String token, String productId, int entrance, int subsType) {
        this.context = context;
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.entrance = entrance;
        this.subsType = subsType;
    }

    @Override
    public Unit invoke(FunmeResponseResult funmeResponseResult) {
        invoke2(funmeResponseResult);
        return Unit.INSTANCE;
    }

    public final void invoke2(@NotNull FunmeResponseResult result) {
        // Only 1 counts as success; 0 or any other value takes the local-save path.
        if (result.getSuccess() == 1) {
            LogExt.debug(SubsManager2.INSTANCE, "Subscription", "订阅服务上传订单成功");
            // The uploader gets the application context, so through this argument it holds no
            // reference to the calling context.
            Context applicationContext = context.getApplicationContext();
            SubscriptionUploader uploader = new SubscriptionUploader(applicationContext, orderId, token, productId, entrance, "Subscription", subsType);
            uploader.uploadSubscription();
        } else {
            SubsManager2 subsManager2 = SubsManager2.INSTANCE;
            LogExt.error(subsManager2, "Subscription", "订阅服务上传订单失败:" + result.getErrorResult());
            subsManager2.saveLocalOrder(orderId, token, productId, entrance);
        }
    }
}
