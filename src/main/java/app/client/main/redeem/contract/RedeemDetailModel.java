package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.FunRedeemDetailRequest;
import com.melvalia.xmeet.bean.MeetRedeemDetailResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

public interface RedeemDetailModel extends BaseModel {
    /**
     * Same shape as fetchRecords: a request object plus a page, with the response wrapped in Observable.
     */
    Observable<FunmeBaseeResponse<MeetRedeemDetailResponse>> fetchDetail(FunRedeemDetailRequest funRedeemDetailRequest, int page);
}
