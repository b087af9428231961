/*
 * Purchase listener created by BasePayActivity.startPurchase for one preorder. It keeps the
 * transaction id, product id and price so that on success it can pass them with the store order id
 * to reportPurchase. On failure it hides loading and shows the message, or a generic error if
 * there is none. Every outcome clears payInProgress, releasing the guard that startPayment set.
 */
package app.pay.gift.callback;

import com.funme.lite.R;

import app.pay.PurchaseListener;
import app.chat.callback.RequestHelper;

public final class PurchaseCallback implements PurchaseListener {
    public final BasePayActivity activity;
    public final String tranId;
    public final String productId;
    public final String price;
    public PurchaseCallback(BasePayActivity activity, String tranId, String productId, String price) {
        this.activity = activity;
        this.tranId = tranId;
        this.productId = productId;
        this.price = price;
    }

    @Override
    public void onFailure(String msg) {
        activity.dismissLoading();
        String errorMsg = msg != null ? msg : activity.getString(R.string.unknown_error);
        RequestHelper.showToast(activity, errorMsg, 0, 2, null);
        activity.payInProgress = false;
    }

    @Override
    public void onSuccess(String orderId, String purchaseToken) {
        // 各入口暂无额外处理
        switch (activity.entrance) {
            case "DecorationBuyDialog":
            case "Me":
            case "luckybox_topup":
            case "superslot_topup":
            case "crazyturntable_topup":
        }
        activity.reportPurchase(tranId, productId, orderId, price);
        activity.payInProgress = false;
    }

    @Override
    public void onCancel() {
        // A cancel shows nothing and only releases the guard.
        activity.payInProgress = false;
    }
}
