/*
 * View contract that receives one MeetRedeemDetailResponse to display through showDetail.
 */
package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.MeetRedeemDetailResponse;

import app.ui.base.BaseView;

public interface RedeemDetailView extends BaseView {
    void showDetail(MeetRedeemDetailResponse response);
}
