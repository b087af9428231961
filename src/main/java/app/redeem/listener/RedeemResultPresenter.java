/*
 * Presenter for the redeem result screen that builds a detail request for a record id, pairs it
 * with the user id kept in preferences, and passes the model's Observable to RequestHelper. On
 * success a non-null response goes to the attached view's showDetail. createModel supplies a
 * RedeemDetailModelImpl, and the view is whatever the base presenter currently holds.
 */
package app.redeem.listener;

import com.melvalia.xmeet.bean.FunRedeemDetailRequest;
import com.melvalia.xmeet.bean.MeetRedeemDetailResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.chat.callback.RequestHelper;
import app.client.main.redeem.contract.RedeemDetailModel;
import app.client.main.redeem.contract.RedeemDetailPresenter;
import app.client.main.redeem.contract.RedeemDetailView;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;

import io.reactivex.Observable;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.Unit;
import kotlin.reflect.KProperty;

/**
 * Redeem result presenter.
 */
public final class RedeemResultPresenter extends BasePresenterImpl<RedeemDetailView, BaseModel> implements RedeemDetailPresenter {

    /**
     * Property metadata handed to PrefDelegate.getValue; entry 0 describes the userId property.
     */
    public static final KProperty<Object>[] userIdProperties;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(RedeemResultPresenter.class, "userId", "getUserId()I", 0);
        properties[0] = property;
        userIdProperties = properties;
    }

    /**
     * Preference-backed user id under key FunMe_ME_USER_ID; loadDetail reads it as a Number and
     * narrows it to int.
     */
    public final PrefDelegate userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    @Override
    public BaseModel createModel() {
        return new RedeemDetailModelImpl();
    }

    @Override
    public void loadDetail(int i) {
        FunRedeemDetailRequest request = new FunRedeemDetailRequest(i);
        // The inherited model field is typed BaseModel, so this cast depends on createModel
        // returning RedeemDetailModelImpl; if the model is null no request is made.
        RedeemDetailModel model = (RedeemDetailModel) this.model;
        if (model != null) {
            Observable<FunmeBaseeResponse<MeetRedeemDetailResponse>> call = model.fetchDetail(request, ((Number) this.userIdPref.getValue(userIdProperties[0])).intValue());
            Observable<FunmeBaseeResponse<MeetRedeemDetailResponse>> call2 = call;
            if (call2 != null) {
                BasePresenterImpl basePresenterImpl = this;
                // The true flag, the null argument and the 16 go to RequestHelper unchanged; the
                // lambda receives the response value and returns Unit as the Kotlin function type
                // requires.
                RequestHelper.subscribe(call2, basePresenterImpl.model, basePresenterImpl.view, true, value -> {
                    MeetRedeemDetailResponse response = (MeetRedeemDetailResponse) value;
                    // The view field is read when the result arrives, so a null response or a view
                    // that is gone by then is skipped and the result is dropped.
                    if (response != null) {
                        RedeemDetailView detailView = (RedeemDetailView) view;
                        if (detailView != null) {
                            detailView.showDetail(response);
                        }
                    }
                    return Unit.INSTANCE;
                }, null, 16);
            }
        }
    }
}
