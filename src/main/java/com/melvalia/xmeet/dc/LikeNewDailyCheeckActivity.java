/*
 * Shows the daily check-in popup. initData sets up a four-column reward grid and passes the cached
 * check-in response from UserProfile to the presenter, or finishes when there is none or it has no
 * daily rewards. showCheckIn stores the rewards, count and checked flag, and sets the adapter. The
 * check button uses that state: unchecked, it reports a click and asks the presenter for the
 * reward at index checkCount; checked, it finishes. showAwards opens a CheckinRewardDialog whose
 * action posts a TagMarker and finishes.
 */
package com.melvalia.xmeet.dc;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.bean.MeetDailyReward;

import app.imageviewer.ScreenMetrics;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.ui.dialog2.CheckinRewardDialog;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.DeviceInfo;
import app.chat.callback.RequestHelper;
import app.checkin.DailyCheckInView;
import app.checkin.DailyCheckInViewState;
import app.checkin.DailyCheckInPresenter;
import app.checkin.DailyRewardAdapter;
import app.obf.core.util.TagMarker;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LikeNewDailyCheeckActivity extends MvpActivity implements DailyCheckInViewState, View.OnClickListener {

    public final ArrayList<MeetDailyReward> dailyRewards = new ArrayList<>();

    /**
     * Count from the last response; onClick uses it both as the argument and as the dailyRewards
     * index for the claim.
     */
    public int checkCount;

    /**
     * When true, the check button only closes the popup.
     */
    public boolean checked;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public BasePresenter createPresenter() {
        return new DailyCheckInPresenter();
    }

    @Override
    public void showAwards(List<MeetCommonAwarrdContent> list) {
        new CheckinRewardDialog(this, list, new FinishAfterDialogAction()).show();
    }

    @Override
    public void initData() {
        // Four columns with GridSpanSizeLookup: items 0 to 5 take one cell each and position 6
        // takes two, so the seventh item fills the second row after items 4 and 5.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridSpanSizeLookup callback = new GridSpanSizeLookup();
        layoutManager.setSpanSizeLookup(callback);
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setLayoutManager(layoutManager);
        // Spacing is 1 dp converted to pixels, so items get that much on the right and four times
        // it above.
        int value = DeviceInfo.Companion.dpToPx(this, (float) 1);
        final GridSpacingDecoration decoration = new GridSpacingDecoration(value);
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).addItemDecoration(decoration);
        // Both checks must pass to keep the popup open; the early return below skips the finish.
        if (UserProfile.Companion.getInstance().dailyCheckLiveData.getValue() != null) {
            if (!UserProfile.Companion.getInstance().dailyCheckLiveData.getValue().getDailyReward().isEmpty()) {
                final DailyCheckInView view = (DailyCheckInView) this.presenter;
                if (view != null) {
                    view.showCheckInState(Objects.requireNonNull(UserProfile.Companion.getInstance().dailyCheckLiveData.getValue()));
                }
                return;
            }
        }
        this.finish();
    }

    @Override
    public void initView(Bundle bundle) {
        ((BasePresenterImpl) (this.presenter = createPresenter())).attachView(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_close_btn)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.btn_check)).setOnClickListener(this);
    }

    @Override
    public void showCheckIn(LikeDailyCheckkResponse response) {
        // The list is replaced, not appended, so a repeated response leaves only its own rewards.
        this.dailyRewards.clear();
        this.dailyRewards.addAll(response.getDailyReward());
        this.checked = response.getChecked();
        this.checkCount = response.getCount();
        // Reported as the tab: a count of 2 gives "3".
        final int clickPosition = response.getCount() + 1;

        // 创建 BaseTrackData 实例并设置属性
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_checkin_popup_show";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        trackData.tab = String.valueOf(clickPosition);
        RequestHelper.report(trackData);

        // 设置适配器
        DailyRewardAdapter adapter = new DailyRewardAdapter(this, response);
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        supportRequestWindowFeature(1);
        getWindow().setGravity(17);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width is the full screen width in pixels, and height matches the parent.
        attributes.width = ScreenMetrics.getScreenWidth();
        getWindow().setAttributes(attributes);
        super.onCreate(bundle);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.b5;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, since View does not override equals.
        if (Objects.equals(view, (ImageView) _$_findCachedViewById(ViewIds.iv_close_btn))) {
            finish();
        } else if (Objects.equals(view, (TextView) _$_findCachedViewById(ViewIds.btn_check))) {
            if (!checked) {
                // 创建 BaseTrackData 实例并设置属性
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "c000_checkin_popup_cc"; // 设置操作代码
                trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1); // 设置统计对象
                RequestHelper.report(trackData); // 发送报告
                DailyCheckInView view1 = (DailyCheckInView) this.presenter;
                if (view1 != null) {
                    // checkCount is both passed along and used as the index, e.g. 2 claims
                    // dailyRewards.get(2); it must be below the list size.
                    view1.showClaimedReward(checkCount, this.dailyRewards.get(checkCount));
                }
            } else {
                finish();
            }
        }
    }

    private final class FinishAfterDialogAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            // Posts a TagMarker on the default EventBus before closing the popup.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TagMarker());
            LikeNewDailyCheeckActivity.this.finish();
            return Unit.INSTANCE;
        }
    }
}
