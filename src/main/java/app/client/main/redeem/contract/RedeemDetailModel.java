package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.FunRedeemDetaailRequest;
import com.melvalia.xmeet.bean.MeetRedeemDetaiilResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

public interface RedeemDetailModel extends BaseModel {
    /**
     * Same shape as fetchRecords: a request object plus a page, with the response wrapped in Observable.
     */
    Observable<FunmeBaseeResponse<MeetRedeemDetaiilResponse>> fetchDetail(FunRedeemDetaailRequest funRedeemDetaailRequest, int page);
}
