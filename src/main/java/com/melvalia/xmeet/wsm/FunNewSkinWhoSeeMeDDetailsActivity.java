/*
 * Screen showing LikeAccessRRecord entries in a two-column grid on the xr_list view, fed by a
 * VisitorPresenter acting as LikeAccessPresenter. initView creates and attaches the presenter,
 * then builds the adapter and configures the list. The presenter pushes records through
 * showRecords and loading state through setLoading. Pull-to-refresh and load-more are forwarded to
 * the presenter, and an EventBus SubscriptionUpdate redraws the grid. Tapping a record opens a
 * user preview through UserPreviewCallback for VIP users and sends everyone else to the
 * subscription screen.
 */
package com.melvalia.xmeet.wsm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeAccessRRecord;
import com.melvalia.xmeet.widget.FunNewXRecycclerView2;

import app.friend.UserProfile;
import app.obf.core.util.SubscriptionUpdate;
import app.visitors.VisitorPresenter;
import d.Ooo.OO.likeaccess.adapter.LikeAccessAdapter;
import d.Ooo.OO.likeaccess.contract.LikeUserPreviewView;
import d.Ooo.OO.likeaccess.contract.LikeAccessPresenter;
import d.Ooo.OO.likeaccess.contract.LikeAccessView;
import app.subscription.SubsManager2;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.meet.box.ui.CriticalMessageView;
import app.meet.box.ui.LikeBoxLoadingView;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public final class FunNewSkinWhoSeeMeDDetailsActivity extends MvpActivity implements LikeAccessView, ClickEventListener {
    public LikeAccessAdapter adapter;
    /**
     * View cache for _$_findCachedViewById, keyed by view id; clearing it forces fresh lookups on
     * the next access.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    /**
     * Runs on the main thread because it touches the adapter, and redraws every row after any
     * subscription change. Before the adapter exists, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateSubscription(SubscriptionUpdate event) {
        Intrinsics.checkNotNullParameter(event, "event");
        RecyclerView.Adapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        // Checks the cache first and on a miss falls back to findViewById. Only non-null results
        // are stored, so a missing id is searched again on every call.
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_who_see_me_details;
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).showLoadingState();
        } else {
            ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).hideLoadingState();
        }
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        return new VisitorPresenter();
    }

    @Override
    public void showRecords(ArrayList<LikeAccessRRecord> info, boolean load) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Replaces the adapter's whole list with info instead of appending, so an empty list
        // clears the grid. If the adapter is not created yet, the records are dropped.
        LikeAccessAdapter likeAccessAdapter = this.adapter;
        if (likeAccessAdapter != null) {
            Intrinsics.checkNotNullParameter(info, "list");
            likeAccessAdapter.records.clear();
            likeAccessAdapter.records.addAll(info);
            likeAccessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyState() {
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).refreshComplete();
    }

    @Override
    public void showError() {
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).loadMoreComplete();
    }

    @Override
    public void initData() {
        // Casts the base presenter field to LikeAccessPresenter; a presenter not implementing it
        // would throw ClassCastException here. A null presenter means no initial load.
        LikeAccessPresenter likeAccessPresenter = (LikeAccessPresenter) this.presenter;
        if (likeAccessPresenter != null) {
            likeAccessPresenter.reloadData();
        }
    }

    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).setLoadingListener(new FunNewXRecycclerView2.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both list callbacks read this.presenter when they fire rather than capturing it,
                // so a presenter assigned later is still used; a null presenter makes them no-ops.
                LikeAccessPresenter presenter = (LikeAccessPresenter) FunNewSkinWhoSeeMeDDetailsActivity.this.presenter;
                if (presenter != null) {
                    presenter.hideSkeleton();
                }
            }

            @Override
            public void onLoadMore() {
                LikeAccessPresenter presenter = (LikeAccessPresenter) FunNewSkinWhoSeeMeDDetailsActivity.this.presenter;
                if (presenter != null) {
                    presenter.showSkeleton();
                }
            }
        });
        // The item listener is only installed if initView has already created the adapter;
        // otherwise taps on records do nothing.
        LikeAccessAdapter likeAccessAdapter = this.adapter;
        if (likeAccessAdapter != null) {
            likeAccessAdapter.itemClickListener = new LikeAccessAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, LikeAccessRRecord info) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intrinsics.checkNotNullParameter(info, "info");
                    // Only VIP users get the preview. The loading indicator is shown first, and
                    // UserPreviewCallback hides it once the preview request answers. Non-VIP users
                    // are sent to the subscription screen with the argument 16.
                    if (UserProfile.companion.getInstance().isVip()) {
                        FunNewSkinWhoSeeMeDDetailsActivity.this.showLoading();
                        LikeAccessPresenter presenter = (LikeAccessPresenter) FunNewSkinWhoSeeMeDDetailsActivity.this.presenter;
                        if (presenter != null) {
                            presenter.loadUserPreview(info.getUserId(), new UserPreviewCallback(FunNewSkinWhoSeeMeDDetailsActivity.this, v, info));
                            return;
                        }
                        return;
                    }
                    SubsManager2.INSTANCE.openSubsActivity(FunNewSkinWhoSeeMeDDetailsActivity.this, 16);
                }
            };
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // attachView links the presenter back to this activity so it can call showRecords,
        // setLoading and the other view methods.
        BasePresenterImpl<LikeAccessView, LikeUserPreviewView> vp = new VisitorPresenter();
        this.presenter = vp;
        vp.attachView(this);
        this.adapter = new LikeAccessAdapter();
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).setAdapter(this.adapter);
        // Uses two spans with orientation 1, which is RecyclerView.VERTICAL, so records fill two
        // per row and scroll vertically.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(1);
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).setLayoutManager(linearLayoutManager);
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).refreshHeader = new CriticalMessageView(this);
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).setPullRefreshEnabled(true);
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).footerView = new LikeBoxLoadingView(this);
        ((FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list)).setLoadingMoreEnabled(true);
        FunNewXRecycclerView2 funNewXRecycclerView2 = (FunNewXRecycclerView2) _$_findCachedViewById(ViewIds.xr_list);
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tv_empty);
        // The Kotlin null check throws if tv_empty is absent from the layout, before it is handed
        // to the list as its empty view.
        Intrinsics.checkNotNullExpressionValue(textView, "tv_empty");
        funNewXRecycclerView2.setEmpty(textView);
        BaseTrackData trackData = new BaseTrackData();
        // Reports a show event with operate code f000_visitors_rece_show each time the view is set
        // up.
        trackData.operateCode = "f000_visitors_rece_show";
        RequestHelper.reportEvent(trackData);
    }

    @Override
    public void onClick(View view) {
        // Clicks go to RequestHelper.dispatchClick rather than being handled here; the back-button
        // check lives in onClickEvent.
        RequestHelper.dispatchClick(this, view);
    }

    @Override
    public void onClickEvent(View view) {
        // Compares the clicked view with the cached back button, and only a match closes the
        // screen.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        }
    }
}
