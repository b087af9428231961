package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.FunTransactionFlowRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

public interface RedeemRecordModel extends BaseModel {
    /**
     * The response comes wrapped in Observable. page is passed alongside the request object rather than
     * inside it.
     */
    Observable<FunmeBaseeResponse<LikeTransactionFFlowResponse>> fetchRecords(FunTransactionFlowRequest funTransactionFlowRequest, int page);
}
