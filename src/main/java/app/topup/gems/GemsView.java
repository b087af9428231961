/*
 * Presenter contract: return the current goods list and start a load for an int argument.
 */
package app.topup.gems;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import app.ui.base.BasePresenter;

import java.util.List;

public interface GemsView extends BasePresenter<GemsListView> {
    List<LikeGoodsReesponse> getGoods();

    void loadGoods(int i);
}
