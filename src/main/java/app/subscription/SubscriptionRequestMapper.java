/*
 * Builds a FunSubscriptionRequest from SubsManager2.pendingOrder, ignoring its own input, and
 * sends it with the order's user id through the FunmeApi service. The request combines the order
 * id, token and product id with the device's Android id and the package name.
 */
package app.subscription;

import android.content.Context;

import com.melvalia.xmeet.bean.FunSubscriptionRequest;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import app.util.DeviceInfo;
import app.data.db.PurchaseInfo;

import io.reactivex.functions.Function;

public final class SubscriptionRequestMapper implements Function {

    public final Context context;

    public SubscriptionRequestMapper(Context context) {
        this.context = context;
    }

    @Override
    public final Object apply(Object it) {
        Context appContext = this.context;
        // pendingOrder must already be set, as SubscriptionOrderMapper.apply does; if it is null,
        // reading orderId throws a NullPointerException.
        PurchaseInfo orderInfo = SubsManager2.pendingOrder;
        String orderId = orderInfo.orderId;

        PurchaseInfo tokenInfo = SubsManager2.pendingOrder;
        String token = tokenInfo.token;
        PurchaseInfo productInfo = SubsManager2.pendingOrder;
        String productId = productInfo.productId;
        PurchaseInfo userInfo = SubsManager2.pendingOrder;
        int userId = userInfo.userId;
        FunmeApi api = ApiServiceProvider.getService(FunmeApi.class);

        String androidId = DeviceInfo.Companion.getAndroidId(appContext);
        String packageName = appContext.getPackageName();
        // The constructor takes product id, order id, Android id, package name and token in that
        // order, which differs from the order the fields were read in.
        FunSubscriptionRequest
            request = new FunSubscriptionRequest(
                productId, orderId, androidId, packageName, token);

        return api.subscribe(request, userId);
    }
}
