/*
 * Shows the user's moment notifications in a pull-to-refresh list and routes taps on them to
 * profile screens or to the presenter. `initView` creates the `MomentNotifyPresenterImpl`,
 * attaches this activity as its view and sets up the list, its header, its footer and its empty
 * view. The presenter then calls back through the `NotificationView` methods to fill the adapter,
 * toggle the refresh state and show or hide the empty view. On start, `initData` resets the shared
 * comment-unread counter to zero, and `onCreate` reports a show event.
 */
package com.melvalia.xmeet.squarenotification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetNotiify;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;
import com.melvalia.xmeet.profile.ui.MeetNewSkinOfficialPProfileActivity;

import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.Logger2;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.moment.api2.MomentView;
import app.moment.api2.NotificationView;
import app.moment.comment.MomentCommentCounter;
import d.Ooo.OO.y0.oO.notification.NotificationAdapter;
import app.moment.notify.MomentNotifyPresenterImpl;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.meet.box.ui.CriticalMessageView;
import app.meet.box.ui.LikeBoxLoadingView;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FunNewMomentSquareeNotifyActivity extends MvpActivity implements NotificationView, ClickEventListener {

    public NotificationAdapter adapter;


    public FunNewMomentSquareeNotifyActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.c1;
    }


    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Drives the refresh header of the list, so the presenter can start and stop the spinner.
        if (isRefreshing) {
            ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).startRefreshing();
        } else {
            ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).stopRefreshing();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new MomentNotifyPresenterImpl();
    }

    @Override
    public void showNotifications(ArrayList<MeetNotiify> notify) {
        Intrinsics.checkNotNullParameter(notify, "notify");
        if (adapter != null) {
            Intrinsics.checkNotNullParameter(notify, "data");
            // Each call replaces the whole list; items from an earlier call do not stay.
            adapter.items.clear();
            for (MeetNotiify notiify : notify) {
                int type = notiify.getType();
                // Types 1 to 3 count as comment notices. For example, a type-2 notice whose
                // comment was deleted is dropped, while a type-4 notice is kept whatever its
                // delete flags say.
                boolean isCommentType = 1 <= type && type < 4;
                // comment notices whose comment or moment is gone are skipped
                if (isCommentType && (notiify.getComment_delete() || notiify.getMomentDelete())) {
                    continue;
                }
                adapter.items.add(notiify);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNotificationEmpty() {
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).showEmptyView();
    }

    @Override
    public void hideEmptyState() {
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).hideEmptyView();
    }


    @Override
    public void initData() {
        // `presenter` is cast to `MomentView` here, as in every other call site in this class.
        MomentView momentView = (MomentView) this.presenter;
        if (momentView != null) {
            momentView.hideLoading();
        }
        MomentCommentCounter counter = MomentCommentCounter.INSTANCE;
        Logger2.LogPrinter logger = Logger2.companion;
        Logger2.LogPrinter.logInfo("moment_send", "\u6e05\u7a7a\u8bc4\u8bba\u672a\u8bfb\u6570");
        // The counter is zeroed and then its observers are notified, so other screens showing the
        // unread count update too.
        MomentCommentCounter.commentCount = 0;
        MomentCommentCounter.notifyCountChanged();
    }


    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.tv_close)).setOnClickListener(this);
        if (adapter != null) {
            adapter.listener = new NotificationAdapter.OnNotificationClickListener() {

                @Override
                public void onUserClick(int userId, int tp) {
                    // A `tp` of 2 opens the official profile screen directly. Any other value
                    // first loads preview data, and `ProfileInfoCallback` opens the profile and
                    // removes the loading state that `showLoading` set here.
                    if (tp == 2) {
                        MeetNewSkinOfficialPProfileActivity.start(FunNewMomentSquareeNotifyActivity.this, userId);
                    }else {
                        FunNewMomentSquareeNotifyActivity.this.showLoading();
                        MomentView momentView = (MomentView) FunNewMomentSquareeNotifyActivity.this.presenter;
                        if (momentView != null) {
                            momentView.loadLikeUsers(userId, new ProfileInfoCallback(FunNewMomentSquareeNotifyActivity.this, userId));
                        }
                    }
                }

                @Override
                public void onMomentClick(long momentId, int position) {
                    MomentView momentView = (MomentView) FunNewMomentSquareeNotifyActivity.this.presenter;
                    if (momentView != null) {
                        // Plain moment taps pass `false` and no comment. Comment taps below pass
                        // `true` with the tapped comment, at the same list position.
                        momentView.sendComment(FunNewMomentSquareeNotifyActivity.this, null, momentId, position, false, null);
                    }
                }

                @Override
                public void onCommentClick(long momentId, MeetCommment meetCommment, int position) {
                    Intrinsics.checkNotNullParameter(meetCommment, "comment");
                    MomentView momentView = (MomentView) FunNewMomentSquareeNotifyActivity.this.presenter;
                    if (momentView != null) {
                        momentView.sendComment(FunNewMomentSquareeNotifyActivity.this, null, momentId, position, true, (MeetCommment) meetCommment);
                    }
                }
            };
        }
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).setLoadingListener(new XFunmeRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more are both forwarded to the presenter; this class
                // does not load pages itself.
                MomentView presenter = (MomentView) FunNewMomentSquareeNotifyActivity.this.presenter;
                if (presenter != null) {
                    presenter.showLoading();
                }
            }

            @Override
            public void onLoadMore() {
                MomentView presenter = (MomentView) FunNewMomentSquareeNotifyActivity.this.presenter;
                if (presenter != null) {
                    presenter.showEmptyState();
                }
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter must exist and be attached before `initListener` and `initData`, since
        // both reach it through `this.presenter`.
        this.presenter = createPresenter();
        ((BasePresenterImpl) presenter).attachView(this);
        // The adapter must be set before `initListener`, or the tap listener is never attached.
        adapter = new NotificationAdapter();
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).setAdapter(adapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).setLayoutManager(linearLayoutManager2);
        XFunmeRecyclerView xFunmeRecyclerView = (XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify);
        // Custom header and footer views are assigned before pull-refresh and load-more are turned
        // on.
        xFunmeRecyclerView.refreshHeader = new  CriticalMessageView(this);
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).setPullRefreshEnabled(true);
        XFunmeRecyclerView xFunmeRecyclerView2 = (XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify);
        xFunmeRecyclerView2.loadMoreFooter = new  LikeBoxLoadingView(this);
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).setLoadingMoreEnabled(true);

        // The list shows this layout whenever `showNotificationEmpty` is called.
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.vw_empty);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "vw_empty");
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.xrv_notify)).setEmpty(linearLayout);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        ChatHelperKt.onViewClick(FunNewMomentSquareeNotifyActivity.this, view);
    }

    @Override
    public void onClickEvent(View view) {

        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.tv_close))) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reports a screen-show tracking event each time the activity is created.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_postmes_show";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        ChatHelperKt.report(baseTrackData);
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap();


    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Each view id is looked up with `findViewById` once and then served from `cachedViews`; views
     * that are not found are not cached.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

}
