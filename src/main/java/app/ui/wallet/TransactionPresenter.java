/*
 * Loads the full transaction history for the current user and shows it in a ContentView.
 * showDetailLoading clears the list and cursor, then loadNextPage requests a page, appends its
 * content to items, stores the returned cursor and calls itself again while the response reports
 * more pages. Only once the last page arrives is the whole accumulated list handed to the view; a
 * failure on any page clears the view instead. Records come from TransactionRemoteSource, created
 * as the model.
 */
package app.ui.wallet;

import com.melvalia.xmeet.bean.FunConttent;
import com.melvalia.xmeet.bean.FunTransactionFlowRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;

import app.chat.callback.ChatHelperKt;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.PrefDelegate;
import app.client.main.redeem.contract.ContentView;
import app.client.main.redeem.contract.RedeemDetailPresenterView;
import app.client.main.redeem.contract.RedeemRecordModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class TransactionPresenter extends BasePresenterImpl<ContentView, RedeemRecordModel> implements RedeemDetailPresenterView {
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Last cursor the server returned. It is null until the first page arrives, and
     * showDetailLoading resets it to null.
     */
    public Long cursor;
    /**
     * Accumulates records across pages; this same list object is what showContents receives.
     */
    public final ArrayList<FunConttent> items = new ArrayList<>();

    public final PrefDelegate userIdPref = new PrefDelegate("FunMe_ME_USER_ID", 0);

    static {
        KProperty[] properties = new KProperty[1];
        // Property metadata for userId, used as the key argument of userIdPref.getValue.
        properties[0] = new PropertyReference1Impl(TransactionPresenter.class, "userId", "getUserId()I", 0);
        delegatedProperties = properties;
    }

    @Override
    public RedeemRecordModel createModel() {
        return new TransactionRemoteSource();
    }

    @Override
    public void showDetailLoading() {
        // Clearing both before the first request makes a reload start from the first page rather
        // than appending to an older list.
        this.items.clear();
        this.cursor = null;
        loadNextPage();
    }

    // Requests pages of 100 records and follows the cursor until no page is left,
    // then hands the whole list to the view.
    public final void loadNextPage() {
        // Page size is 100; the cursor is null on the first request and the last returned cursor
        // afterwards.
        FunTransactionFlowRequest funTransactionFlowRequest = new FunTransactionFlowRequest(1, this.cursor, 100, null, 8, null);
        RedeemRecordModel redeemRecordModel = (RedeemRecordModel) this.model;
        if (redeemRecordModel != null) {
            // With no model, or if fetchRecords returns null, nothing is requested and the view is
            // not updated.
            Observable call = redeemRecordModel.fetchRecords(funTransactionFlowRequest, ((Number) this.userIdPref.getValue(delegatedProperties[0])).intValue());
            if (call != null) {
                final class OnPageLoaded extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        LikeTransactionFFlowResponse response = (LikeTransactionFFlowResponse) result;
                        // A null response ends the chain without updating the view.
                        if (response != null) {
                            TransactionPresenter presenter = TransactionPresenter.this;
                            // The cursor must be stored before the recursive call, because
                            // loadNextPage reads it to build the next request. Example: pages of
                            // 100, 100 and 40 records give three requests and one showContents
                            // call with 240 items.
                            presenter.cursor = response.getCursor();
                            presenter.items.addAll(response.getContent());
                            if (response.hasNext()) {
                                presenter.loadNextPage();
                            } else {
                                ContentView contentView = (ContentView) presenter.view;
                                if (contentView != null) {
                                    // Reached once per load, after the page whose response reports
                                    // no next page.
                                    contentView.showContents(presenter.items, false);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    public OnPageLoaded() {
                        super(1);
                    }
                }
                final class OnPageFailed extends Lambda implements Function2 {
                    @Override
                    public Object invoke(Object code, Object message) {
                        ContentView contentView = (ContentView) TransactionPresenter.this.view;
                        if (contentView != null) {
                            // Records gathered from earlier pages stay in items but are not shown;
                            // the view is cleared instead.
                            contentView.clearContents();
                        }
                        return Unit.INSTANCE;
                    }

                    public OnPageFailed() {
                        super(2);
                    }
                }
                ChatHelperKt.requestWithView(call, this.model, this.view, false, new OnPageLoaded(), new OnPageFailed());
            }
        }
    }
}
