/*
 * Second step of a purchase: given the payment response that carries a transaction id, it asks
 * FunmeApi to create a pre-order for productId and orderType through RequestHelper with uiHost. On
 * success, TransactionIdCallback hands the transaction id to onSuccess. On failure,
 * PurchaseErrorHandler passes the message with its code to onError.
 */
package app.pay;

import com.melvalia.xmeet.bean.LikeOrdersRequest;
import com.melvalia.xmeet.bean.MeetPayResponse;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.ui.base.BaseView;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseAction extends Lambda implements Function1 {
    public final String productId;
    public final int orderType;
    public final BaseView uiHost;
    public final Function1<String, Unit> onError;
    public final Function1<String, Unit> onSuccess;

    @Override
    public final Object invoke(Object response) {
        MeetPayResponse payResponse = (MeetPayResponse) response;
        Intrinsics.checkNotNullParameter(payResponse, "bean");
        // Without a transaction id no request is made, and only onError, if present, learns of it.
        if (payResponse.getTranId() != null) {
            FunmeApi apiService = BuyController.INSTANCE.getApiService();
            String tranId = payResponse.getTranId();
            // Cannot throw here because the check above guarantees a value.
            Intrinsics.checkNotNull(tranId);
            Observable createPreOrders = apiService.createPreOrders(new LikeOrdersRequest(tranId, this.productId), this.orderType);
            // The same payResponse is handed to TransactionIdCallback, so the id it reports is the
            // one sent in the request.
            RequestHelper.request(createPreOrders, null, this.uiHost, true, new TransactionIdCallback(this.onSuccess, payResponse), new PurchaseErrorHandler(this.onError));
        } else {
            Function1 errorCallback = this.onError;
            if (errorCallback != null) {
                errorCallback.invoke("transaction id is empty");
            }
        }
        return Unit.INSTANCE;
    }

    public PurchaseAction(String productId, int orderType, BaseView uiHost, Function1<? super String, Unit> onError,
            Function1<? super String, Unit> onSuccess) {
        super(1);
        this.productId = productId;
        this.orderType = orderType;
        this.uiHost = uiHost;
        this.onError = (Function1<String, Unit>) onError;
        this.onSuccess = (Function1<String, Unit>) onSuccess;
    }
}
