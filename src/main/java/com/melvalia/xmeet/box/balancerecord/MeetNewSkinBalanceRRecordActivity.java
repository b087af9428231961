/*
 * Lists redeem records in a vertically scrolling recycler view and passes user actions to a
 * presenter. The presenter is created and attached in initView, and the item-tap and refresh
 * callbacks forward to it. The presenter then pushes rows back through showRecords, which refills
 * the adapter and can mark the list as finished. Views are fetched through a small id-keyed cache.
 */
package com.melvalia.xmeet.box.balancerecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeRedeemRecordItem;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.main.module.redeem.record.BalanceRecordBackListener;
import app.main.module.redeem.record.RedeemRecordPresenterImpl;
import app.client.main.redeem.record.adapter.RedeemRecordAdapter;
import app.client.main.redeem.record.widget.TextPlaceholderView;
import app.client.main.redeem.contract.RedeemPresenterView;
import app.client.main.redeem.contract.RedeemRecordView;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeetNewSkinBalanceRRecordActivity extends MvpActivity implements RedeemRecordView {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled lazily by _$_findCachedViewById and emptied only by _$_clearFindViewByIdCache, so
     * views are kept until that is called.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public RedeemRecordAdapter adapter = new RedeemRecordAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public BasePresenter createPresenter() {
        return new RedeemRecordPresenterImpl();
    }

    @Override
    public void initData() {
        // The null check skips the reset when no presenter has been stored yet.
        RedeemPresenterView presenter = ((RedeemPresenterView) this.presenter);
        if (null != presenter) {
            presenter.reset();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is created and attached here so that the click and loading callbacks below
        // can reach it through this.presenter.
        presenter = createPresenter();
        ((BasePresenterImpl) presenter).attachView(this);
        // A tap passes only the row position, so the presenter must resolve it against the records
        // it last sent.
        adapter.listener = new RedeemRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                RedeemPresenterView presenter = ((RedeemPresenterView) MeetNewSkinBalanceRRecordActivity.this.presenter);
                if (null != presenter) {
                    presenter.openRecordDetail(MeetNewSkinBalanceRRecordActivity.this, position);
                }

            }
        };

        XFunmeRecyclerView rv_history = (XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_history);
        rv_history.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_history.setLayoutManager(layoutManager);

        rv_history.footerView = new TextPlaceholderView(this);
        rv_history.setLoadingMoreEnabled(true);
        // A refresh gesture asks the presenter for the next page, while the load-more callback
        // does nothing.
        rv_history.setLoadingListener(new XFunmeRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                RedeemPresenterView presenter = ((RedeemPresenterView) MeetNewSkinBalanceRRecordActivity.this.presenter);
                if (null != presenter) {
                    presenter.loadNextPage();
                }
            }

            @Override
            public void onLoadMore() {
            }
        });

        LinearLayout iv_no_record = (LinearLayout) _$_findCachedViewById(ViewIds.iv_no_record);
        // The empty-state layout is handed to the list so it can be shown when there are no rows.
        rv_history.setEmpty(iv_no_record);
        ImageView iv_back = (ImageView) _$_findCachedViewById(ViewIds.iv_back);
        iv_back.setOnClickListener(new BalanceRecordBackListener(this));
    }

    @Override
    public void showRecords(List<LikeRedeemRecordItem> d, boolean hasMore) {
        // Each call replaces the whole list with d, so earlier rows remain only if d contains them
        // again.
        this.adapter.records.clear();
        this.adapter.records.addAll(d);
        this.adapter.notifyDataSetChanged();

        // The end-of-list footer is shown when hasMore is false, and nothing in this class hides
        // it again.
        if (!hasMore)
            ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.rv_history)).showNoMore();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    // Looks up a view by id and keeps it for later calls
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // Only found views are stored, so an id with no view is searched again on every call and
        // returns null.
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }
}
