/*
 * Turns a stored PurchaseInfo into a subscription request sent through SubsApi, built from the
 * order id, token, package name and product id. Before sending, it records the purchase in
 * SubsManager2.pendingOrder, a field that LocalSubscriptionDeleteConsumer and
 * SubscriptionRequestMapper also read.
 */
package app.subscription;

import android.content.Context;

import com.melvalia.xmeet.sub.api.FunmeSubsBody;
import com.melvalia.xmeet.sub.api.FunmeSubsHeader;
import com.melvalia.xmeet.sub.api.FunmeSubsOrder;

import app.data.db.PurchaseInfo;
import app.net.api.SubsApi;

import io.reactivex.functions.Function;

public final class SubscriptionOrderMapper implements Function {
    public final Context context;

    public final SubsApi subsApi;

    public SubscriptionOrderMapper(Context context, SubsApi subsApi) {
        this.context = context;
        this.subsApi = subsApi;
    }

    @Override
    public final Object apply(Object param) {
        PurchaseInfo it = (PurchaseInfo) param;
        // Set before the request is built, so the field already names this purchase when any
        // reader of pendingOrder handles the reply.
        SubsManager2.pendingOrder = it;
        String orderId = it.orderId;
        String token = it.token;

        String packageName = this.context.getPackageName();
        FunmeSubsOrder order = new FunmeSubsOrder(orderId, token, packageName, it.productId);
        // The header is built with all of its default values
        FunmeSubsBody body = new FunmeSubsBody(order, new FunmeSubsHeader());
        SubsApi api = this.subsApi;
        return api.subscribe(body);
    }
}
