/*
 * Presenter for the gems screen. getGoods reads the available goods from the BuyController
 * singleton. loadGoods asks BuyController to deliver goods and then loads subscription goods. The
 * view is refreshed after each step that reports success, so one load can refresh it twice. Each
 * refresh checks the view for null, since it may be detached.
 */
package app.topup.gems;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import app.pay.BuyController;
import app.pay.BuyController.GoodsCallback;
import app.subscription.SubsManager;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GemsPresenter extends BasePresenterImpl<GemsListView, BaseModel> implements GemsView {
    @Override
    public BaseModel createModel() {
        return null;
    }

    @Override
    public List<LikeGoodsReesponse> getGoods() {
        return BuyController.INSTANCE.getAvailableGoods();
    }

    @Override
    public void loadGoods(int i) {
        BuyController.INSTANCE.requestGoodsDelivery(i, null, new GoodsCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    GemsListView view = GemsPresenter.this.view;
                    if (view != null) {
                        view.refreshGoods();
                    }
                }
                // Runs whether or not the first request succeeded, so a failed goods request still
                // starts the subscription load and its own refresh.
                SubsManager.Companion.getInstance().loadSubsGoods(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean refreshed) {
                        if (refreshed) {
                            GemsListView view = GemsPresenter.this.view;
                            if (view != null) {
                                view.refreshGoods();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }
}
