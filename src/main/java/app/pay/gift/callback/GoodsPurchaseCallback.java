/*
 * Purchase listener for a BaseBillingActivity store purchase of one goods item. On success it
 * forwards the order id, with the stored product, price text, currency and goods, to the
 * activity's startPurchase. On failure it ends the pay state and shows the message, or a generic
 * error if there is none. All three outcomes clear payInProgress.
 */
package app.pay.gift.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import app.pay.PurchaseListener;
import app.chat.callback.RequestHelper;

public final class GoodsPurchaseCallback implements PurchaseListener {
  public final BaseBillingActivity activity;
  public final String productId;
  public final String priceText;
  public final String currency;
  public final LikeGoodsReesponse goods;

  public GoodsPurchaseCallback(BaseBillingActivity activity, String productId, String priceText, String currency, LikeGoodsReesponse goods) {
    this.activity = activity;
    this.productId = productId;
    this.priceText = priceText;
    this.currency = currency;
    this.goods = goods;
  }

  @Override
  public void onFailure(String msg) {
    activity.onPayFinished();
    String errorMsg = msg != null ? msg : activity.getString(R.string.unknown_error);
    RequestHelper.showToast(activity, errorMsg, 0, 2, null);
    activity.payInProgress = false;
  }

  @Override
  public void onSuccess(String orderId, String purchaseToken) {
    activity.startPurchase(productId, priceText, orderId, currency, goods);
    // Cleared only after startPurchase returns, so the guard stays up while it runs.
    activity.payInProgress = false;
  }

  @Override
  public void onCancel() {
    activity.payInProgress = false;
  }
}
