/*
 * Function called with a transaction id string that starts the billing flow for the new-user gift
 * pack. It makes a PurchaseListener for the activity and origin id, sets it as PayManager's
 * listener, then starts the purchase with that id.
 */
package d.Ooo.OO.l0.s.newuser;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.xmeet.bean.LikeGoodsReesponse;
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;

import app.pay.PayManager;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseCallback extends Lambda implements Function1 {

    public final FunNewSkinNewGifttPackActivity activity;
    public final String originId;
    public final SkuDetails details;
    public final LikeGoodsReesponse bean;

    public PurchaseCallback ( final FunNewSkinNewGifttPackActivity activity,
                   final String ori, final SkuDetails skd, final LikeGoodsReesponse lgr ) {
        super(1);
        this.activity = activity;
        this.originId = ori;
        this.details = skd;
        this.bean = lgr;
    }

    @Override
    public Object invoke(Object arg) {
        String tranId = (String) arg;
        FunNewSkinNewGifttPackActivity activity = this.activity;
        String origin = this.originId;
        String price = this.details.getPrice();
        // The listener is set before startPurchase, so it is already in place when the flow
        // begins.
        PayManager.getInstance2().listener = new PurchaseListener(activity, origin);
        PayManager.getInstance2().startPurchase(activity, origin, tranId);
        return Unit.INSTANCE;
    }
}
