/*
 * Remote data source for transaction records: fetchRecords forwards the request body and user id
 * to FunmeApi.getTransactionFlow and returns the resulting Observable, which TransactionPresenter
 * runs through requestWithView.
 */
package app.ui.wallet;

import com.melvalia.xmeet.bean.FunTransactionFlowRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.ui.base.BaseModelImpl;
import app.client.main.redeem.contract.RedeemRecordModel;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TransactionRemoteSource extends BaseModelImpl implements RedeemRecordModel {
    /**
     * The API client is looked up through WalletApiProvider only on the first fetchRecords call.
     */
    public final Lazy api = LazyKt.lazy(WalletApiProvider.INSTANCE);

    @Override
    public Observable<FunmeBaseeResponse<LikeTransactionFFlowResponse>> fetchRecords(FunTransactionFlowRequest body, int userId) {
        return ((FunmeApi) this.api.getValue()).getTransactionFlow(body, userId);
    }
}
