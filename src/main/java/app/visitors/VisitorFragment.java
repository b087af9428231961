/*
 * Screen listing visitor records in a two-column grid with pull-to-refresh and load-more paging.
 * Both gestures call into the presenter, which fetches pages and then calls showRecords,
 * showError, showEmptyState and setLoading to fill the adapter and end each animation. Tapping a
 * cell opens the subscription screen for non-VIP users; for VIP users it loads a preview and then
 * the profile through ProfileClickHandler. The unlock button follows VIP status and whether the
 * last full reload returned anything. Views are looked up through an id-keyed cache that is
 * cleared when the view is destroyed.
 */
package app.visitors;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeAccessRRecord;
import com.melvalia.xmeet.widget.FunNewXRecycclerView2;

import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.friend.UserProfile;
import app.meet.box.ui.CriticalMessageView;
import app.meet.box.ui.LikeBoxLoadingView;
import app.obf.core.util.SubscriptionUpdate;
import app.res2.ViewIds;
import app.subscription.SubsManager2;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.MvpFragment;
import d.Ooo.OO.likeaccess.adapter.LikeAccessAdapter;
import d.Ooo.OO.likeaccess.contract.LikeAccessPresenter;
import d.Ooo.OO.likeaccess.contract.LikeAccessView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class VisitorFragment extends MvpFragment implements LikeAccessView, ClickEventListener {
    public static final int CONSTANT_ZERO = 0;
    /**
     * Created in initViews, so it is null until then; showRecords and initListeners skip it while
     * it is null.
     */
    public LikeAccessAdapter adapter;
    /**
     * Views cached by id, filled by _$_findCachedViewById and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache41;

    public VisitorFragment() {
        this.viewCache41 = new LinkedHashMap<>();
    }

    /**
     * The presenter passes its noMoreData flag here. True shows the list's no-more footer and
     * false hides it, as happens after a reload that returns a non-zero cursor.
     */
    @Override
    public void setLoading(boolean noMoreData) {
        if (noMoreData) {
            ((FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list)).showNoMore();
        } else {
            ((FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list)).hideNoMore();
        }

    }

    /**
     * Starts a first-page reload through the presenter, and does nothing while no presenter is
     * attached.
     */
    @Override
    public void loadData() {

        LikeAccessPresenter presenter = (LikeAccessPresenter) this.presenter;
        if (presenter != null) {
            presenter.reloadData();
        }

    }

    /**
     * Sets up the list before listeners are attached: the adapter, a vertical two-column grid, a
     * custom refresh header and load-more footer, and the layout shown when the list has no rows.
     */
    @Override
    public void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initViews(view);
        this.adapter = new LikeAccessAdapter();
        ((FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list)).setAdapter(this.adapter);
        Context context = this.requireContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        ((FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list)).setLayoutManager((RecyclerView.LayoutManager)layoutManager);
        FunNewXRecycclerView2 headerList = (FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        headerList.refreshHeader = new CriticalMessageView(context);
        headerList.setPullRefreshEnabled(true);
        FunNewXRecycclerView2 footerList = (FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        footerList.footerView = new LikeBoxLoadingView(context);
        footerList.setLoadingMoreEnabled(true);


        FunNewXRecycclerView2 emptyList = (FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list);
        LinearLayout emptyLayout = (LinearLayout)this._$_findCachedViewById(ViewIds.fl_message_empty);
        Intrinsics.checkNotNullExpressionValue(emptyLayout, "fl_message_empty");
        emptyList.setEmpty(emptyLayout);
        // Records a show event for this screen each time the views are initialised.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_visitors_rece_show";
        RequestHelper.track(trackData);

        // Applies the current VIP status to the unlock button before any data arrives.
        this.refreshUnlockButton();
    }


    @Override
    public BasePresenter createPresenter() {
        return (BasePresenter)(new VisitorPresenter());
    }

    /**
     * A GONE (8) button is left alone, so after showRecords hides it for an empty reload it stays
     * hidden until a non-empty reload makes it INVISIBLE again. Otherwise VIP users get INVISIBLE
     * (4) and everyone else VISIBLE (0).
     */
    public final void refreshUnlockButton() {

        if (((TextView)this._$_findCachedViewById(ViewIds.btn_unlock)).getVisibility() != 8) {
            ((TextView)this._$_findCachedViewById(ViewIds.btn_unlock)).setVisibility(UserProfile.Companion.getInstance().isVip() ? 4 : 0);
        }

    }

    /**
     * Receives the presenter's whole accumulated list, not only the newest page, so the adapter's
     * rows are replaced rather than appended.
     */
    @Override
    public void showRecords(ArrayList<LikeAccessRRecord> info, boolean reset) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Only a reset reload decides the button. Empty sets GONE, which refreshUnlockButton then
        // keeps. Non-empty sets INVISIBLE, which refreshUnlockButton turns VISIBLE for a non-VIP
        // user.
        if (reset) {
            if (info.isEmpty()) {
                ((TextView)this._$_findCachedViewById(ViewIds.btn_unlock)).setVisibility(8);
            } else {
                ((TextView)this._$_findCachedViewById(ViewIds.btn_unlock)).setVisibility(4);
            }

            this.refreshUnlockButton();
        }

        LikeAccessAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.records.clear();
            adapter.records.addAll(info);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Ends the pull-to-refresh animation; the presenter calls this after every reset response,
     * whether it succeeded or failed.
     */
    @Override
    public void showError() {
        ((FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list)).refreshComplete();
    }

    /**
     * Ends the load-more animation. The presenter calls this after load-more responses and after
     * successful resets, and the delayed task calls it when no pages remain.
     */
    @Override
    public void showEmptyState() {
        ((FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list)).loadMoreComplete();
    }

    /**
     * Connects the list gestures to the presenter, and the unlock and item taps to the
     * subscription and profile flows. The item listener is set only if initViews has already
     * created the adapter.
     */
    @Override
    public void initListeners() {
        FunNewXRecycclerView2 listView = (FunNewXRecycclerView2)this._$_findCachedViewById(ViewIds.xr_list);
        listView.setLoadingListener(new FunNewXRecycclerView2.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page through hideSkeleton (cursor 0,
                // reset).
                LikeAccessPresenter presenter = (LikeAccessPresenter)VisitorFragment.this.presenter;
                if (presenter != null) {
                    presenter.hideSkeleton();
                }

            }

            @Override
            public void onLoadMore() {
                // Load-more asks showSkeleton for the page after the last cursor. Once the
                // presenter has seen cursor 0, it only ends the animation after a delay.
                LikeAccessPresenter presenter = (LikeAccessPresenter)VisitorFragment.this.presenter;
                if (presenter != null) {
                    presenter.showSkeleton();
                }

            }
        });

        ((TextView)this._$_findCachedViewById(ViewIds.btn_unlock)).setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View view) {
                // Passes the tap to RequestHelper.dispatchClick with this listener; the
                // subscription screen is opened in onClickEvent.
                RequestHelper.dispatchClick(this, view);
            }

            @Override
            public void onClickEvent(View view) {
                SubsManager2 subsManager = SubsManager2.INSTANCE;
                FragmentActivity activity = VisitorFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                subsManager.openSubsActivity(activity, 16);
            }
        });
        LikeAccessAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.itemClickListener = new LikeAccessAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, LikeAccessRRecord info) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intrinsics.checkNotNullParameter(info, "info");
                    VisitorFragment fragment = VisitorFragment.this;
                    // VIP status is read on every tap rather than stored.
                    if (UserProfile.Companion.getInstance().isVip()) {
                        // ProfileClickHandler dismisses this indicator when the preview callback
                        // reaches it.
                        fragment.showLoading();
                        LikeAccessPresenter presenter = (LikeAccessPresenter)fragment.presenter;
                        if (presenter != null) {
                            presenter.loadUserPreview(info.getUserId(), new ProfileClickHandler(fragment, v, info));
                        }
                    } else {
                        SubsManager2 subsManager = SubsManager2.INSTANCE;
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        subsManager.openSubsActivity(activity, 16);
                    }
                }
            };
        }


    }

    /**
     * Fragment-level clicks go through the same dispatch helper.
     */
    @Override
    public void onClick(View view) {
        RequestHelper.dispatchClick(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.go;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache41.clear();
    }

    /**
     * Returns the view with this id under the fragment's root and caches each hit. It returns null
     * and caches nothing when the root is gone or has no such id, so a later call tries the lookup
     * again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache41;
        View cached = cache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            if (cached == null) {
                return null;
            }

            cache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing once the view is destroyed stops views from the old hierarchy being returned
        // after the view is recreated.
        this._$_clearFindViewByIdCache();
    }

    /**
     * EventBus delivers subscription changes on the main thread, which this handler needs because
     * it touches views.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void updateSubscription(SubscriptionUpdate event) {
        Intrinsics.checkNotNullParameter(event, "event");

            // Re-evaluates the button before reloading so a VIP change shows at once; a GONE
            // button stays GONE.
            this.refreshUnlockButton();

        // The reset reload that follows runs showRecords, which can set the button again.
        LikeAccessPresenter presenter = (LikeAccessPresenter)this.presenter;
        if (presenter != null) {
            presenter.reloadData();
        }

    }

    /**
     * Marks this fragment as one that receives event-bus events such as updateSubscription.
     */
    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onClickEvent( View v) {
    }



}
