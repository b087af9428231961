package app.pay;

import com.melvalia.xmeet.bean.LikeOrdersRRequest;
import com.melvalia.xmeet.bean.MeetPayRessponse;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.ui.base.BaseView;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a pay response. With a transaction id it creates a pre-order for this product and order
 * type; without one it reports an error instead.
 */
public final class PurchaseAction extends Lambda implements Function1 {
    public final String productId;
    public final int orderType;
    public final BaseView uiHost;
    public final Function1<String, Unit> onError;
    public final Function1<String, Unit> onSuccess;

    @Override
    public final Object invoke(Object obj) {
        MeetPayRessponse meetPayRessponse = (MeetPayRessponse) obj;
        Intrinsics.checkNotNullParameter(meetPayRessponse, "bean");
        if (meetPayRessponse.getTranId() != null) {
            FunmeApi apiService = BuyController.INSTANCE.getApiService();
            String tranId = meetPayRessponse.getTranId();
            Intrinsics.checkNotNull(tranId);
            Observable createPreOrders = apiService.createPreOrders(new LikeOrdersRRequest(tranId, this.productId), this.orderType);
            BaseView baseView = this.uiHost;
            Function1 function1 = this.onSuccess;
            Function1 function12 = this.onError;
            // On success, onSuccess receives the transaction id. On failure, onError receives the
            // message with its code appended.
            RequestHelper.request(createPreOrders, null, baseView, true, new TransactionIdCallback(function1, meetPayRessponse), new PurchaseErrorHandler(function12));
        } else {
            // If onError is null, a missing transaction id is never reported.
            Function1 function13 = this.onError;
            if (function13 != null) {
                function13.invoke("transaction id is empty");
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The error callback comes before the success callback in this argument list.
     */
    public PurchaseAction(String str, int i, BaseView baseView, Function1<? super String, Unit> function1,
            Function1<? super String, Unit> function12) {
        super(1);
        this.productId = str;
        this.orderType = i;
        this.uiHost = baseView;
        this.onError = (Function1<String, Unit>) function1;
        this.onSuccess = (Function1<String, Unit>) function12;
    }
}
