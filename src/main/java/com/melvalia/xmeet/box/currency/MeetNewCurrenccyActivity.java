/*
 * Shows a scrolling list of content items that arrive page by page, and shows the no-record image
 * and text in place of the list when nothing arrives. initView builds a TransactionPresenter and
 * attaches this activity as its ContentView. It also wires the title, the back button, the
 * adapter, the footer and a linear layout onto the recycler. initData then shows the loading
 * indicator and calls showDetailLoading on the presenter. The presenter replies through
 * showContents, which adds a page, or through clearContents, which can switch to the empty state.
 * Each view is found through an id-to-view cache, so repeated lookups of the same id skip
 * findViewById.
 */
package com.melvalia.xmeet.box.currency;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunConttent;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.res2.ViewIds;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.moment.model.CommonAdapter;
import app.ui.wallet.BackClickListener;
import app.ui.wallet.EmptyStateView;
import app.ui.wallet.TransactionAdapter;
import app.ui.wallet.TransactionPresenter;
import app.client.main.redeem.contract.ContentView;
import app.client.main.redeem.contract.RedeemDetailPresenterView;
import app.client.main.redeem.contract.RedeemRecordModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class MeetNewCurrenccyActivity extends MvpActivity implements ContentView {
    public static final int INITIAL_PAGE = 0;
    /**
     * When true (its starting value), an empty adapter after a page, or any clearContents call,
     * hides the list and shows the no-record views. When false, both leave the list visible.
     */
    public boolean showEmptyState = true;
    /**
     * The adapter is built on the first getValue, which initView triggers when it sets the
     * recycler adapter. Later calls return that same instance, so showContents adds items to the
     * adapter the recycler is showing.
     */
    public final Lazy<TransactionAdapter> adapter = LazyKt.lazy(new Function0<TransactionAdapter>() {
        @Override
        public TransactionAdapter invoke() {
            return new TransactionAdapter(MeetNewCurrenccyActivity.this);
        }
    });

    @Override
    public void showContents(List<FunConttent> contentList, boolean hasNextPage) {
        Intrinsics.checkNotNullParameter(contentList, "details");
        // This hides the loading indicator that initData started, before the list is updated.
        hideLoading();
        adapter.getValue().addItems(contentList, true);
        ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).loadMoreComplete();
        // loadMoreComplete runs for every page to reset the loading footer. showNoMore is added only
        // once the last page has arrived.
        if (!hasNextPage) {
            ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).showNoMore();
        }
        // The adapter's total is checked, not only this call's list. An empty adapter hides the list
        // only while showEmptyState is set.
        if (showEmptyState && adapter.getValue().getItemCount() == 0) {
            ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setVisibility(View.GONE);
            ((TextView)_$_findCachedViewById(ViewIds.tv_no_record)).setVisibility(View.VISIBLE);
            ((ImageView)_$_findCachedViewById(ViewIds.iv_no_record)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new TransactionPresenter that is not attached to this view. initView builds,
     * attaches and stores its own instance in presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return new TransactionPresenter();
    }

    @Override
    public void clearContents() {
        hideLoading();
        // Unlike showContents, this ignores the adapter's count. With showEmptyState set, it hides
        // the list even if earlier pages filled it, and the loading footer is reset only in that
        // case.
        if (showEmptyState) {
            ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).loadMoreComplete();
            ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setVisibility(View.GONE);
            ((TextView)_$_findCachedViewById(ViewIds.tv_no_record)).setVisibility(View.VISIBLE);
            ((ImageView)_$_findCachedViewById(ViewIds.iv_no_record)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.b4;
    }

    @Override
    public void initData() {
        showLoading();
        // presenter is assigned in initView. The null check skips the showDetailLoading call when
        // no presenter has been set.
        RedeemDetailPresenterView presenterView = (RedeemDetailPresenterView) presenter;
        if (presenterView != null) {
            presenterView.showDetailLoading();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setLoadingListener(new XFunmeRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Objects.requireNonNull(MeetNewCurrenccyActivity.this);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        // attachView makes this activity the ContentView that receives showContents and
        // clearContents from this presenter.
        BasePresenterImpl<ContentView, RedeemRecordModel> basePresenter = new TransactionPresenter();
        this.presenter = basePresenter;
        basePresenter.attachView(this);
        ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setText(getString(R.string.afm));
        ((ImageView)_$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new BackClickListener(this));
        ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setAdapter(adapter.getValue());
        ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).footerView = new EmptyStateView(this);
        ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setLoadingMoreEnabled(true);
        ((XFunmeRecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Holds only the views that findViewById found. _$_clearFindViewByIdCache empties it, so later
     * lookups search the layout again.
     */
    public Map<Integer, View> viewCache5 = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache5.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map5 = viewCache5;
        View view = map5.get(i);
        // On a miss, findViewById is called. A null result is not stored, so a later call for the
        // same id searches again instead of returning a cached null.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map5.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
