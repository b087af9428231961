/*
 * Model contract with a single call that submits a withdrawal with bank, card and account-holder
 * fields and a sign value, returning the wrapped asset response as an Observable.
 */
package app.redeem.ui;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

/**
 * Redeem API contract.
 */
public interface RedeemApi extends BaseModel {

    Observable<FunmeBaseeResponse<LikeDeductAssettsResponse>> submitWithdraw(String goodsId, String bankCode, String bankName, String cardNumber, String accountFirstName, String accountLastName, String country, String sign);
}
