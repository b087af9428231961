/*
 * View contract that shows redeem record items, with a loadMore flag passed alongside each list.
 */
package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.LikeRedeemRecordItem;

import app.ui.base.BaseView;

import java.util.List;

public interface RedeemRecordView extends BaseView {
    void showRecords(List<LikeRedeemRecordItem> list, boolean loadMore);
}
