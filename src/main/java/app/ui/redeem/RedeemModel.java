/*
 * Model behind the redeem screen: submitExchange builds a deduct-assets request from the good id,
 * the PayPal address and the nickname held by RedeemManager, then sends it through
 * ChatHelperKt.requestApi. The outcome reaches the given RedeemListener through
 * RedeemSuccessCallback or RedeemErrorCallback. The API client is created lazily on the first
 * request.
 */
package app.ui.redeem;

import com.melvalia.xmeet.bean.LikeRedeemGoods;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.ChatHelperKt;
import app.ui.base.BaseModelImpl;
import app.util.PrefDelegate;
import app.client.main.redeem.contract.ExchangeModel;
import app.redeem.RedeemManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class RedeemModel extends BaseModelImpl implements ExchangeModel {
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Resolved on the first submitExchange call, not when the model is built.
     */
    public final Lazy api = LazyKt.lazy(RedeemApiProvider.INSTANCE);
    public final PrefDelegate userIdPref = new PrefDelegate("FunMe_ME_USER_ID", 0);

    static {
        KProperty[] properties = new KProperty[1];
        // Property metadata for userId; index 0 is what userIdPref.getValue receives below.
        properties[0] = new MutablePropertyReference1Impl(RedeemModel.class, "userId", "getUserId()I", 0);
        delegatedProperties = properties;
    }

    public interface RedeemListener {
        void onRedeemResult(boolean success, int code, String message, int recordId);
    }

    @Override
    public void submitExchange(String paypal, String goodId, RedeemListener listen) {
        // The user id is taken from userIdPref each time a request is built, and both callbacks
        // wrap the same listener, so exactly one of them reports back per request.
        ChatHelperKt.requestApi(((FunmeApi) this.api.getValue()).deductAssets(new MeetDeductAsseetsRequest(7, null, null, null, new LikeRedeemGoods(goodId, paypal, 0, null, null, null, null, null, null, null, RedeemManager.instance.getNickname(), 1020, null), null, null, null, null, null, null, null, null, 8174, null), ((Number) this.userIdPref.getValue(delegatedProperties[0])).intValue()), null, false, new RedeemSuccessCallback(listen), new RedeemErrorCallback(listen));
    }
}
