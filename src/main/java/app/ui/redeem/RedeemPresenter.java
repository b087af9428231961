/*
 * Presenter for the redeem screen: it creates a RedeemModel, forwards exchange submissions to it,
 * and in showToast records a redeem and opens the result screen for the given record id.
 */
package app.ui.redeem;

import android.content.Context;

import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;
import com.melvalia.xmeet.db.UsersDatabase;

import app.data.db.UserRelated;
import app.ui.base.BaseModel;
import app.ui.base.BaseView;
import app.ui.base.BasePresenterImpl;
import app.friend.UserTimeTracker;
import app.client.main.redeem.contract.ExchangeModel;
import app.client.main.redeem.contract.ExchangePresenterView;
import app.redeem.RedeemManager;
import app.common.view.CommonHelpers;

public final class RedeemPresenter extends BasePresenterImpl<BaseView, BaseModel> implements ExchangePresenterView {
    @Override
    public BaseModel createModel() {
        return new RedeemModel();
    }

    @Override
    public void onExchangeResult(String paypal, String goodId, RedeemModel.RedeemListener listen) {
        ExchangeModel exchangeModel = (ExchangeModel) this.model;
        // With no model attached the submission is dropped and listen is never called.
        if (exchangeModel != null) {
            exchangeModel.submitExchange(paypal, goodId, listen);
        }
    }

    @Override
    public void showToast(Context context, int recordId) {
        // Remembers when the last redeem happened, then opens the result screen.
        UsersDatabase.Companion.getDatabase().getGiftDao().insert(new UserRelated("keyRedeemLastDay", String.valueOf(UserTimeTracker.Companion.getInstance().getCurrentTime())));
        // Adds one to the shared counter on RedeemManager.instance on every call; the time stored
        // just above is kept as a string under keyRedeemLastDay.
        RedeemManager.instance.size++;
        CommonHelpers.logInfoPair("提现成功，对应的id:", recordId, "xx");
        FunNewSkinMyRedeemmResultActivity.Companion.start(context, recordId, false, true);
    }
}
