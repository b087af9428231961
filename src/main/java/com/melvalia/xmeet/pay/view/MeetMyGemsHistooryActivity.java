/*
 * Shows a paged list of gem transactions: initView sets the title and back button and reports a
 * tracking event, initData wires the list and starts the first load, and loadHistory fetches one
 * page per call. Each non-empty response appends its rows to HistoryAdapter, which renders a
 * description, a date and a signed amount. The cursor field is the shared paging state: it is null
 * before the first page and then takes the server's next cursor. A null cursor from the server
 * turns off load-more and shows the no-more footer. Views are looked up once and cached by id.
 */
package com.melvalia.xmeet.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunConttent;
import com.melvalia.xmeet.bean.FunTransactionFlowRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.ui.base.BaseActivity;
import app.network.ApiServiceProvider;
import app.pay.buy.ui.GemsHistoryCloseClickListener;
import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.res2.ViewIds;
import app.moment.model.CommonViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeetMyGemsHistooryActivity extends BaseActivity {
    public static final int initialPage =
            0;
    /**
     * One adapter lives for the whole activity, and its item list only grows, since rows are
     * appended but never cleared.
     */
    public final MeetMyGemsHistooryActivity.HistoryAdapter adapter =
            new MeetMyGemsHistooryActivity.HistoryAdapter();
    /**
     * Null both before any page and after the last page, and in the latter case load-more has
     * already been switched off.
     */
    public Long cursor;
    public final FunmeApi service =
            ApiServiceProvider.getService(FunmeApi.class);
    /**
     * Cache for _$_findCachedViewById, keyed by view id.
     */
    public Map<Integer, View> _cachaes = new LinkedHashMap<>();

    @Override
    public void initData() {
        ((XFunmeRecyclerView) this._$_findCachedViewById(ViewIds.rv_list)).setAdapter(this.adapter);
        ((XFunmeRecyclerView) this._$_findCachedViewById(ViewIds.rv_list)).setLayoutManager(new LinearLayoutManager(this));
        ((XFunmeRecyclerView) this._$_findCachedViewById(ViewIds.rv_list)).setPullRefreshEnabled(false);
        ((XFunmeRecyclerView) this._$_findCachedViewById(ViewIds.rv_list)).setLoadingMoreEnabled(true);
        ((XFunmeRecyclerView) this._$_findCachedViewById(ViewIds.rv_list)).setLoadingListener(new XFunmeRecyclerView.StartLoadingDataListener() {
            @Override
            public void startFetchData() {
                // The load-more callback reuses loadHistory, which reads the current cursor, so
                // each trigger asks for the page after the last one received.
                MeetMyGemsHistooryActivity.this.loadHistory();
            }

            @Override
            public void onFetchStarted() {
            }
        });
        // The matching hideLoading runs inside the response callback, as long as the activity is
        // not finishing.
        this.showLoading();
        this.loadHistory();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) this._$_findCachedViewById(ViewIds.tv_title)).setText((CharSequence) this.getString(R.string.xk));
        ((ImageView) this._$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new GemsHistoryCloseClickListener(this));
        BaseTrackData trackData =
                new BaseTrackData();
        // This event is reported each time initView runs.
        trackData.operateCode = "f000_gem_history";
        RequestHelper.report(trackData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bk;
    }

    // Loads the next page of gem transactions, starting after the current cursor.
    public final void loadHistory() {
        FunTransactionFlowRequest request =
                new FunTransactionFlowRequest(0, this.cursor, Integer.valueOf(200), null, 8, null);
        RequestHelper.execute(this.service.getTransactionFlow(request, UserProfile.Companion.getInstance().getUserId6()), null, false,
                new Function1<LikeTransactionFFlowResponse, Unit>() {
            @Override
            public Unit invoke(LikeTransactionFFlowResponse it) {
                // Skips all view work once the activity is finishing, but still returns
                // Unit.INSTANCE.
                if (!MeetMyGemsHistooryActivity.this.isFinishing()) {
                    MeetMyGemsHistooryActivity.this.hideLoading();
                    List<FunConttent> items = it != null ? it.getContent() : null;
                    boolean loadingMore = false;
                    // A null response and a null or empty content list both end paging; the empty
                    // state is shown only when nothing has loaded yet.
                    if (items != null &&
                            !items.isEmpty()) {
                        ((ImageView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.iv_no_record)).setVisibility(View.GONE);
                        ((TextView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.tv_no_record)).setVisibility(View.GONE);
                        // The cursor has not yet been replaced, so a non-null value means this
                        // response answered a load-more and the list's loading footer must be
                        // closed.
                        if (MeetMyGemsHistooryActivity.this.cursor != null) {
                            loadingMore = true;
                        }

                        if (loadingMore) {
                            ((XFunmeRecyclerView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.rv_list)).loadMoreComplete();
                        }

                        // The response cursor decides the footer: a non-null cursor means more
                        // pages, so no-more is hidden; a null cursor marks the last page, so
                        // no-more is shown and load-more stops.
                        if (it.getCursor() != null) {
                            ((TextView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.tv_no_more)).setVisibility(View.GONE);
                        } else {
                            ((TextView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.tv_no_more)).setVisibility(View.VISIBLE);
                            ((XFunmeRecyclerView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.rv_list)).setLoadingMoreEnabled(false);
                        }

                        // Must stay after the checks above, which read the old cursor to tell a
                        // first page from a load-more.
                        MeetMyGemsHistooryActivity.this.cursor = it.getCursor();
                        MeetMyGemsHistooryActivity.HistoryAdapter historyAdapter = MeetMyGemsHistooryActivity.this.adapter;
                        List<FunConttent> newItems = it.getContent();
                        // With 20 rows shown and 15 new ones, lastSize is 20 and positions 20 to
                        // 34 are announced as inserted, so existing rows are not rebound.
                        int lastSize = historyAdapter.items.size();
                        historyAdapter.items.addAll(newItems);
                        historyAdapter.notifyItemRangeInserted(lastSize, newItems.size());
                    } else {
                        // An empty page arriving after earlier pages still has to close the open
                        // load-more footer.
                        if (MeetMyGemsHistooryActivity.this.cursor != null) {
                            ((XFunmeRecyclerView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.rv_list)).loadMoreComplete();
                        }
                        ((XFunmeRecyclerView) MeetMyGemsHistooryActivity.this._$_findCachedViewById(ViewIds.rv_list)).setLoadingMoreEnabled(false);
                        if (MeetMyGemsHistooryActivity.this.cursor == null) {
                            ((ImageView) MeetMyGemsHistooryActivity.this._$_findCachedViewById
                                    (ViewIds.iv_no_record)).setVisibility(View.VISIBLE);
                            ((TextView) MeetMyGemsHistooryActivity.this._$_findCachedViewById
                                    (ViewIds.tv_no_record)).setVisibility(View.VISIBLE);
                        }
                        ((TextView) MeetMyGemsHistooryActivity.this._$_findCachedViewById
                                (ViewIds.tv_no_more)).setVisibility(View.VISIBLE);
                    }

                }
                return Unit.INSTANCE;
            }
        }, null, 8);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Checks the cache first and falls back to findViewById on a miss; only non-null results
        // are cached, so an absent view is searched again on every call.
        View view = this._cachaes.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this._cachaes.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup of each id goes back to findViewById.
        this._cachaes.clear();
    }

    /**
     * Has a single view type, so every row inflates the same layout through CommonViewHolder.
     */
    public static final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<FunConttent> items =
                new ArrayList<>();

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            return CommonViewHolder.create(context, parent, R.layout.il);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int
                position) {
            // Holders of any other type are left unbound.
            if (holder instanceof CommonViewHolder) {
                FunConttent data =
                        this.items.get(position);
                ((TextView) ((CommonViewHolder) holder).findView(R.id.ajp)).setText(
                        data.getDescription());
                ((CommonViewHolder) holder).setText2(R.id.ato, (new
                        SimpleDateFormat("MM/dd/yy")).format(new Date(data.getDate())));
                String message =
                        null;
                // The cast to int truncates toward zero, so 12.7 shows "+12", 0.4 shows "+0"
                // because it is above 0, and -3.9 shows "-3".
                if (data.getAmount() > 0.0F) {
                    message = String.format("+%d", Arrays.copyOf(new Object[]{(int)
                            data.getAmount()}, 1));
                    ((CommonViewHolder) holder).setText2(R.id.ah0,
                            message);
                    ((TextView) ((CommonViewHolder) holder).findView(R.id.ah0)).setTextColor(BaseApplication.Companion.getInstance().getResources().getColor(R.color.dr));
                } else {
                    // Zero and negative amounts get no plus sign, so 0 shows "0" and -5.0 shows
                    // "-5", in a fixed hex color instead of the color resource.
                    message = String.format("%d", Arrays.copyOf(new Object[]{(int)
                            data.getAmount()}, 1));
                    ((CommonViewHolder) holder).setText2(R.id.ah0,
                            message);
                    ((TextView) ((CommonViewHolder) holder).findView(R.id.ah0)).setTextColor(Color.parseColor("#3C3C43"));
                }
            }

        }

    }
}
