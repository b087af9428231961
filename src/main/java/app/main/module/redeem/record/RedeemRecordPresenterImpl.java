/*
 * Keeps the page number and the accumulated records for the redeem record screen, and drives the
 * loader created in createModel. reset starts over from page 1 with an empty list, and
 * loadNextPage asks for the following page. The loader appends each result to records before
 * showing it.
 */
package app.main.module.redeem.record;

import android.content.Context;

import com.melvalia.xmeet.bean.LikeRedeemRecordItem;
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity;

import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.util.Logger2;
import app.client.main.redeem.contract.RedeemPresenterView;
import app.client.main.redeem.contract.RedeemRecordPresenterView;
import app.client.main.redeem.contract.RedeemRecordView;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 提现记录页面Presenter实现
 * 负责提现记录列表的分页加载和导航
 */
public final class RedeemRecordPresenterImpl extends BasePresenterImpl<RedeemRecordView, BaseModel> implements RedeemPresenterView {
    /**
     * Pages start at 1, and reset restores that value.
     */
    public int page = 1;
    public ArrayList<LikeRedeemRecordItem> records = new ArrayList<>();

    @Override
    public BaseModel createModel() {
        return new RedeemRecordLoader(this);
    }

    @Override
    public void reset() {
        this.page = 1;
        // Clearing before the load matters because the loader appends each page to this list.
        this.records.clear();
        RedeemRecordPresenterView recordPresenterView = (RedeemRecordPresenterView) this.model;
        if (recordPresenterView != null) {
            recordPresenterView.loadRecords(this.page);
        }
    }

    @Override
    public void openRecordDetail(Context context, int recordId) {
        Intrinsics.checkNotNullParameter(context, "c");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logInfoPair("查看单条记录，对应的id:", recordId, "xx");
        FunNewSkinMyRedeemmResultActivity.Companion.start(context, recordId, false, true);
    }

    @Override
    public void loadNextPage() {
        // The counter is raised before the request and even when no model exists, so page numbers
        // keep advancing without any load.
        this.page++;
        RedeemRecordPresenterView recordPresenterView = (RedeemRecordPresenterView) this.model;
        if (recordPresenterView != null) {
            recordPresenterView.loadRecords(this.page);
        }
    }
}
