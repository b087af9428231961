/*
 * Model contract whose one call submits a good id and account, reporting through a RedeemListener.
 */
package app.client.main.redeem.contract;

import app.ui.base.BaseModel;
import app.ui.redeem.RedeemModel;

public interface ExchangeModel extends BaseModel {
    void submitExchange(String goodId, String account, RedeemModel.RedeemListener redeemListener);
}
