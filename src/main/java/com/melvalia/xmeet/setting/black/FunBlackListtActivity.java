/*
 * Shows the user's block list in a paging recycler view, where each row can be unblocked or opened
 * as a profile. The activity is the BlacklistView for a BlacklistPresenterImpl that initView
 * creates and attaches. initData and each load-more call loadBlacklist, and the BlacklistView
 * methods showUsers, showEmpty, showError and removeUserAt apply results to the screen. Rows live
 * in blackList, which the lazily created BlackListAdapter reads directly, so each change to that
 * list is followed by an adapter notification. An event-bus message can also ask the presenter to
 * refresh.
 */
package com.melvalia.xmeet.setting.black;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.res2.ViewIds;
import app.friend.UserShowInfo;
import app.image.AppRequestBuilder;
import app.image.AppRequestManager;
import app.meet.box.ui.LikeBoxLoadingView;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.chat.callback.ChatHelperKt;
import app.obf.core.util.BoxedIntHolder;
import blacklist.presenter.BlacklistPresenter;
import blacklist.presenter.BlacklistPresenterImpl;
import blacklist.presenter.BlacklistView;
import blacklist.presenter.OpenProfileClickListener;
import blacklist.presenter.OpenProfileListener;
import blacklist.presenter.UnblockClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.ThreadMode;

public final class FunBlackListtActivity extends MvpActivity implements BlacklistView, View.OnClickListener {
    /**
     * Child-view cache for _$_findCachedViewById; only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache27;

    /**
     * Forces the lazy adapter and creates it on the first call, which initView makes when it binds
     * the recycler view.
     */
    public final BlackListAdapter getAdapter() {
        return (BlackListAdapter) adapter.getValue();
    }
    /**
     * Rows shown by the adapter, read directly in getItemCount and onBindViewHolder.
     */
    public final ArrayList<MeetUserShoowInfo> blackList;

    @Override
    public void initData() {
        // With no presenter yet, nothing is loaded.
        BlacklistPresenter blacklistPresenter = (BlacklistPresenter) this.presenter;
        if (blacklistPresenter != null) {
            blacklistPresenter.loadBlacklist();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // The presenter is created here rather than in the constructor, so it stays null until
        // initView runs. The other callbacks null-check it for that reason.
        this.presenter = createPresenter();
        ((BasePresenterImpl) this.presenter).attachView(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        int recyclerViewId = ViewIds.recycler_view;
        ((XFunmeRecyclerView) _$_findCachedViewById(recyclerViewId)).setAdapter(getAdapter());
        ((XFunmeRecyclerView) _$_findCachedViewById(recyclerViewId)).setLayoutManager(new LinearLayoutManager(this));
        ((XFunmeRecyclerView) _$_findCachedViewById(recyclerViewId)).setLoadingListener(new XFunmeRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                BlacklistPresenter blacklistPresenter = (BlacklistPresenter) FunBlackListtActivity.this.presenter;
                if (blacklistPresenter != null) {
                    blacklistPresenter.loadBlacklist();
                }
            }

            @Override
            public void onRefresh() {
            }
        });
        XFunmeRecyclerView xFunmeRecyclerView = (XFunmeRecyclerView) _$_findCachedViewById(recyclerViewId);
        View emptyView = _$_findCachedViewById(ViewIds.layout_empty);
        xFunmeRecyclerView.setEmpty(emptyView);
        XFunmeRecyclerView xFunmeRecyclerView2 = (XFunmeRecyclerView) _$_findCachedViewById(recyclerViewId);
        xFunmeRecyclerView2.loadingView = new LikeBoxLoadingView(this);
        xFunmeRecyclerView2.setLoadingMoreEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view == (ImageView) _$_findCachedViewById(ViewIds.iv_back)) {
            finish();
        }
    }

    /**
     * Runs on the main thread. A holder value of exactly 1 is ignored; null or any other value
     * asks the presenter to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpdateCancelBlackListData(BoxedIntHolder boxedIntHolder) {
        Integer value = boxedIntHolder.value;
        if (value == null || value.intValue() != 1) {
            BlacklistPresenter blacklistPresenter = (BlacklistPresenter) this.presenter;
            if (blacklistPresenter != null) {
                blacklistPresenter.refresh();
            }
        }
    }

    @Override
    public void showEmpty() {
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).showEmpty();
    }

    @Override
    public void showError() {
        ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).showError();
    }

    @Override
    public void showUsers(List<MeetUserShoowInfo> list, Integer num) {
        // A null list changes nothing and skips loadComplete.
        if (list != null) {
            // A null num replaces the current rows, and any non-null num appends the page. For
            // example, a page of 20 with null followed by a page of 20 with a number leaves 40
            // rows.
            if (num == null) {
                this.blackList.clear();
            }
            this.blackList.addAll(list);
            getAdapter().notifyDataSetChanged();
            ((XFunmeRecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).loadComplete();
        }
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ab;
    }

    @Override
    public int getStatusBarColor() {
        return -1;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BlacklistPresenterImpl();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache27.clear();
    }

    /**
     * Misses fall back to findViewById, and a null result is returned without being cached.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache27;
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

    public FunBlackListtActivity() {
        super();
        this.viewCache27 = new LinkedHashMap();
        this.blackList = new ArrayList<>();
        // Builds the adapter; LazyKt.lazy runs it once, on the first getValue.
        final class AdapterFactory extends Lambda implements Function0 {
            public AdapterFactory() {
                super(0);
            }
            @Override
            public Object invoke() {
                return new BlackListAdapter();
            }
        }

        // The adapter field is assigned last in the constructor, but it is only read through
        // getAdapter, which runs later from initView.
        this.adapter = LazyKt.lazy(new AdapterFactory());
    }
    /**
     * Resolves the four row views once per created holder, so binding only sets data.
     */
    public static final class BlackUserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView nicknameView;
        public final TextView timeView;
        public final TextView unblockView;


        public BlackUserViewHolder(View view) {
            super(view);
            this.avatarView = (ImageView) view.findViewById(R.id.s_);
            this.nicknameView = (TextView) view.findViewById(R.id.any);
            this.timeView = (TextView) view.findViewById(R.id.aja);
            this.unblockView = (TextView) view.findViewById(R.id.ahk);
        }
    }
    public final class BlackListAdapter extends RecyclerView.Adapter {
        /**
         * One formatter shared by every row of this adapter for the block time.
         */
        public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        @Override
        public int getItemCount() {
            return FunBlackListtActivity.this.blackList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            BlackUserViewHolder blackUserViewHolder = (BlackUserViewHolder) viewHolder;
            final MeetUserShoowInfo meetUserShowInfo = FunBlackListtActivity.this.blackList.get(position);
            List<MeetFacaade> facades = meetUserShowInfo.getFacades();
            // The avatar comes from the first facade's path when the facades list exists and is
            // non-empty. Otherwise the avatar field is used, and a null avatar is passed on as a
            // null load.
            if ((facades != null ? CollectionsKt.firstOrNull(facades) : null) != null) {
                AppRequestBuilder<Drawable> request = ChatHelperKt.requestManager(FunBlackListtActivity.this).load(ChatHelperKt.toImageUrl(CollectionsKt.first(meetUserShowInfo.getFacades()).getPath()));
                meetUserShowInfo.getGender();
                request.placeholder(R.drawable.agr).circleCrop().into(blackUserViewHolder.avatarView);
            } else {
                AppRequestManager requestManager = ChatHelperKt.requestManager(FunBlackListtActivity.this);
                String avatar = meetUserShowInfo.getAvatar();
                AppRequestBuilder<Drawable> request = requestManager.load(avatar != null ? ChatHelperKt.toImageUrl(avatar) : null);
                meetUserShowInfo.getGender();
                request.placeholder(R.drawable.agr).circleCrop().into(blackUserViewHolder.avatarView);
            }
            blackUserViewHolder.nicknameView.setText(meetUserShowInfo.getNickname());
            TextView timeView = blackUserViewHolder.timeView;
            FunBlackListtActivity funBlackListtActivity = FunBlackListtActivity.this;
            // The block time is boxed as a Long, which DateFormat.format treats as milliseconds
            // since the epoch, and the formatted text fills the string resource.
            timeView.setText(funBlackListtActivity.getString(R.string.iy, new Object[]{this.dateFormat.format(Long.valueOf(meetUserShowInfo.getBlack_time()))}));
            // The unblock listener captures the position at bind time, which is why removeUserAt
            // rebinds the rows after a removal.
            blackUserViewHolder.unblockView.setOnClickListener(new UnblockClickListener(FunBlackListtActivity.this, meetUserShowInfo, position));
            blackUserViewHolder.avatarView.setOnClickListener(new OpenProfileClickListener(FunBlackListtActivity.this, meetUserShowInfo));
            blackUserViewHolder.nicknameView.setOnClickListener(new OpenProfileListener(FunBlackListtActivity.this, meetUserShowInfo));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
            View itemView = LayoutInflater.from(FunBlackListtActivity.this).inflate(R.layout.gy, parent, false);
            return new BlackUserViewHolder(itemView);
        }
    }

    public final Lazy adapter;

    @Override
    public void removeUserAt(int position) {
        // Reports the removal event, then drops the row and notifies the adapter. Any exception,
        // including one from an out-of-range position, ends the method without being rethrown.
        try {
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_blocklist_remove";
            // The tracked value is the gender plus one, as the other tracked events send.
            baseTrackData.statisticsObj = String.valueOf(UserShowInfo.companion.getInstance().getGender2() + 1);
            ChatHelperKt.reportTrack(baseTrackData);
            this.blackList.remove(position);
            getAdapter().notifyItemRemoved(position);
            // Rebinds every row after position so their captured positions shift down. With 5 rows
            // and position 1, 4 rows remain, and rows 1 to 3 are rebound (count 4 - 1 = 3).
            getAdapter().notifyItemRangeChanged(position, this.blackList.size() - position);
        } catch (Exception unused) {
        }
    }
}
