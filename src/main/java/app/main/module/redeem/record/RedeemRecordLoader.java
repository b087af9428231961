/*
 * Fetches one page of redeem records for the stored user id and hands the result to the presenter
 * that created it. Each successful page is appended to the presenter's shared records list. The
 * whole accumulated list is then pushed to the presenter's view with the page's hasNext flag. So
 * the presenter must clear the list before it reloads from the first page.
 */
package app.main.module.redeem.record;

import com.melvalia.xmeet.bean.LikePage;
import com.melvalia.xmeet.bean.LikeRedeemRecordRequest;

import app.api.ApiService;
import app.ui.base.BaseModelImpl;
import app.util.Logger2;
import app.util.PrefDelegate;
import app.chat.callback.ChatHelperKt;
import app.client.main.redeem.contract.RedeemRecordPresenterView;
import app.client.main.redeem.contract.RedeemRecordView;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.PropertyReference1Impl;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * 提现记录Model层实现
 * 负责从API加载用户的提现记录
 */
public final class RedeemRecordLoader extends BaseModelImpl implements RedeemRecordPresenterView {
    /**
     * Property metadata passed to the preference delegate when the user id is read.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
        new PropertyReference1Impl(RedeemRecordLoader.class, "userId", "getUserId()I", 0),
    };
    public final Lazy apiLazy;
    public final RedeemRecordPresenterImpl presenter;
    public final PrefDelegate userIdPref$delegate;

    @Override
    public void loadRecords(int i) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("xx", "拉取用户提现记录，当前第" + i + "页");
        // Requests 30 records per page. The user id is read from preferences on every call, with 0
        // as the delegate's default.
        ChatHelperKt.requestWithDefaults(((ApiService) this.apiLazy.getValue()).getRedeemRecords(new LikeRedeemRecordRequest(i, 30), ((Number) this.userIdPref$delegate.getValue($$delegatedProperties[0])).intValue()), this, null, false, new Function1<LikePage, Unit>() {

            @Override
            public Unit invoke(LikePage likePage) {
                // A null page leaves both the records and the view untouched.
                if (likePage != null) {
                    Logger2.LogPrinter logPrinter = Logger2.companion;
                    Logger2.LogPrinter.logInfo("xx", CommonHelpers.newBuilderString("拉取用户提现记录成功").append(likePage.getContent().size()).toString());
                    RedeemRecordPresenterImpl recordPresenter = presenter;
                    List content = likePage.getContent();
                    boolean hasNext = likePage.getHasNext();
                    // Appending rather than replacing makes the list grow page by page. When no
                    // view is attached, the data is still kept but nothing is shown.
                    recordPresenter.records.addAll(content);
                    RedeemRecordView recordView = (RedeemRecordView) recordPresenter.view;
                    if (recordView != null) {
                        recordView.showRecords(recordPresenter.records, hasNext);
                    }
                }
                return Unit.INSTANCE;
            }
        }, null, 16);
    }

    public RedeemRecordLoader(RedeemRecordPresenterImpl presenter) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
        this.userIdPref$delegate = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        // The API service is built only the first time loadRecords reads it.
        this.apiLazy = LazyKt.lazy(ApiServiceProvider.instance);
    }
}
