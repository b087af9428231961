package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.FunTransactionFFlowRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import f.O.g_2;

public interface RedeemRecordModel extends BaseModel {
    /**
     * The response comes wrapped in g_2. page is passed alongside the request object rather than
     * inside it.
     */
    g_2<FunmeBaseeResponse<LikeTransactionFFlowResponse>> fetchRecords(FunTransactionFFlowRequest funTransactionFFlowRequest, int page);
}
