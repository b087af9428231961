/*
 * Hosts the recommend tab: a ViewPager of five pages with three list pages first (For You, New,
 * Nearby) and then two box pages. It keeps the tab markers in step with the selected page. It
 * pauses and resumes the first-tip handler of the For You page. Presenter callbacks are turned
 * into LiveData for users, ads and visibility. EventBus events scroll and refresh the pages, run a
 * recommendation load that was deferred until the profile loaded, and drop a user from the posted
 * list.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.recom.ui.LikeRecommendFillterActivity;

import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.obf.core.util.ChatRoomMarker;
import app.obf.core.util.LikeMarker;
import app.obf.core.util.UpDataMeCancelLike;
import app.friend.UserProfile;
import app.meet.match.view.MatchActionView;
import app.meet.match.view.UserShowView;
import app.pay.BuyController;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.MvpFragment;
import app.ui.dialog2.LocationTipDialog;
import app.ui.meet.recommend.RecommendUserPresenter;
import app.util.StatusBarUtils;
import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import org.greenrobot.eventbus.ThreadMode;

public final class RecommendFragment extends MvpFragment implements UserShowView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by refreshPendingUpdate when the profile is not loaded yet. onUpUserUpdate clears it
     * after starting the deferred load, so that load runs once.
     */
    public boolean pendingRefresh;
    /**
     * Cancelled in onDestroyView, so no ticks arrive after the view is gone.
     */
    public CountDownTimer giftTimer;
    /**
     * Maps a view id to the view found under the current root. It is cleared when the view is
     * destroyed, so views from an old hierarchy are not handed out.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Holds the list from the last onUpdate. upDataMeCancelLike filters against it.
     */
    public final ArrayList<MeetUserShoowInfo> users = new ArrayList<>();
    /**
     * Only copies are posted here, so observers never share an instance with users.
     */
    public final MutableLiveData<ArrayList<MeetUserShoowInfo>> usersLiveData = new MutableLiveData<>();
    /**
     * Built on first getPagerAdapter call. It uses the child fragment manager, so the pages are
     * nested in this fragment.
     */
    public final Lazy pagerAdapter = LazyKt.lazy(() -> new RecommendPagerAdapter(getChildFragmentManager()));
    /**
     * onAdsShown posts here for request id 0. otherPageAds receives every other id.
     */
    public MutableLiveData<Pair<Integer, List<FunAdsRessponse>>> firstPageAds = new MutableLiveData<>();
    public MutableLiveData<Pair<Integer, List<FunAdsRessponse>>> otherPageAds = new MutableLiveData<>();
    /**
     * Set from setUserVisibleHint, on the main thread.
     */
    public MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
    /**
     * requireContext runs on first access, so the fragment must be attached at that point.
     * Dismissing the dialog then opens the app settings page.
     */
    public final Lazy permissionHelper = LazyKt.lazy(() -> {
        LocationTipDialog permissionView = new LocationTipDialog(requireContext());
        permissionView.onDismissCallback = new OpenAppSettingsAction(permissionView, this);
        return permissionView;
    });
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // The null check covers a missing root view, because in that case the lookup returns
            // null instead of throwing.
            if (!RecommendFragment.this.isDetached() && !RecommendFragment.this.isRemoving()) {
                if (((TextView) RecommendFragment.this._$_findCachedViewById(ViewIds.tv_disconnect)) != null) {
                    ((TextView) RecommendFragment.this._$_findCachedViewById(ViewIds.tv_disconnect)).setVisibility(8);
                }
            }
        }
    };

    // Shows the remaining time of the new user gift pack as hh:mm:ss.
    public static final void updateGiftCountdown(RecommendFragment fragment, long millis) {
        // Worked example: millis 3,725,000 gives hours 1 and rest 125,000, then minutes 2 and
        // seconds 5, so the text is "01:02:05". Each part gets a leading zero below 10. Hours are
        // not capped, so 100 or more prints three digits.
        try {
            long hours = millis / 3600000;
            long rest = millis - hours * 1000 * 60 * 60;
            long minutes = rest / 60000;
            long seconds = (rest - minutes * 1000 * 60) / 1000;
            StringBuilder builder = new StringBuilder();
            if (hours > 9L) {
                builder.append(hours + ":");
            } else {
                builder.append("0" + hours + ":");
            }
            if (minutes > 9L) {
                builder.append(minutes + ":");
            } else {
                builder.append("0" + minutes + ":");
            }
            if (seconds > 9L) {
                builder.append(String.valueOf(seconds));
            } else {
                builder.append("0" + seconds);
            }
            ((TextView) fragment._$_findCachedViewById(ViewIds.tv_new_user_gift_pack)).setText(builder.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void onUserShowLoaded(List<MeetUserShoowInfo> list, boolean refresh) {
        // The list is replaced rather than appended to. postValue lets this callback arrive off
        // the main thread.
        this.users.clear();
        this.users.addAll(list);
        this.usersLiveData.postValue(new ArrayList<>(list));
    }

    @Override
    public void loadData() {
        // The presenter is read again before each call. Match limits 0 and then 3 are requested in
        // that order.
        this.refreshPendingUpdate();
        MatchActionView presenter = (MatchActionView) this.presenter;
        if (presenter != null) {
            presenter.onMatchLimit(0);
        }

        presenter = (MatchActionView) this.presenter;
        if (presenter != null) {
            presenter.onMatchLimit(3);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        RelativeLayout tabLayout = (RelativeLayout) this._$_findCachedViewById(ViewIds.rl_tab);
        // The tab row gets a top margin equal to the status bar height, so it sits below the
        // status bar.
        ViewExtKt.setMargins(tabLayout, 0, StatusBarUtils.getStatusBarHeight(this.requireActivity()), 0, 0, 13);
        ViewPager viewPager = (ViewPager) this._$_findCachedViewById(ViewIds.vp_recommend);
        viewPager.setAdapter(this.getPagerAdapter());
        // With five pages (three lists, two boxes) and a limit of 4, every page is within reach of
        // the current one, so all five stay created.
        viewPager.setOffscreenPageLimit(4);
        // The pager starts on page 0, and the For You marker is set to match, because no page
        // change event fires for the initial item.
        viewPager.setCurrentItem(0);
        this.selectForYouTab();
        // Observing with the view lifecycle owner removes the banner observer when the view is
        // destroyed.
        BuyController.newUserBannerLiveData.observe(this.getViewLifecycleOwner(), new GiftPackObserver(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return new RecommendUserPresenter();
    }

    public final RecommendPagerAdapter getPagerAdapter() {
        return (RecommendPagerAdapter) this.pagerAdapter.getValue();
    }

    // Loads recommendations now if the profile is ready, otherwise waits for the profile update event.
    public final void refreshPendingUpdate() {
        // An immediate load passes true. The deferred path in onUpUserUpdate passes false.
        if (UserProfile.Companion.getInstance().getLoaded()) {
            MatchActionView presenter = (MatchActionView) this.presenter;
            if (presenter != null) {
                presenter.onRecommendShow(true);
            }
        } else {
            this.pendingRefresh = true;
        }
    }

    public final void selectForYouTab() {
        // Visibility 4 is View.INVISIBLE, so the hidden markers keep their space in the tab row.
        this._$_findCachedViewById(ViewIds.view_for_you).setVisibility(0);
        this._$_findCachedViewById(ViewIds.view_nearby).setVisibility(4);
        this._$_findCachedViewById(ViewIds.view_new).setVisibility(4);
    }

    /** The box tabs (pages 3 and 4) mark their own page; on a box page the list tabs are unmarked and For You pauses. */
    public final void selectBoxTab(int position) {
        this._$_findCachedViewById(R.id.view_nearby_box).setVisibility(position == 3 ? 0 : 4);
        this._$_findCachedViewById(R.id.view_new_box).setVisibility(position == 4 ? 0 : 4);
        // For positions 0–2 only the two box markers are cleared. The onPageSelected switch sets
        // the list markers.
        if (position >= 3) {
            this._$_findCachedViewById(ViewIds.view_for_you).setVisibility(4);
            this._$_findCachedViewById(ViewIds.view_new).setVisibility(4);
            this._$_findCachedViewById(ViewIds.view_nearby).setVisibility(4);
            this.pauseCurrentPage();
        }
    }

    public final void pauseCurrentPage() {
        if (!this.isAdded()) {
            return;
        }
        // Always acts on page 0, the For You page, whatever page is current. It marks that page as
        // needing its first tip and removes its pending message 0, so a later resume can send it
        // again.
        app.filter.listener.RecommendFragment page = this.getPagerAdapter().fragments.get(0);
        page.needsFirstTip = true;
        page.handler.removeMessages(0);
    }

    public final void resumeCurrentPage() {
        if (!this.isAdded()) {
            return;
        }
        // Called from the position 0 branch of onPageSelected, so it reads the For You page.
        // Message 0 is sent with a 1000 ms delay only if a pause marked the page, and the flag is
        // then reset so it fires once per pause.
        int current = ((ViewPager) this._$_findCachedViewById(ViewIds.vp_recommend)).getCurrentItem();
        app.filter.listener.RecommendFragment page = this.getPagerAdapter().fragments.get(current);
        if (page.needsFirstTip) {
            page.handler.sendEmptyMessageDelayed(0, 1000L);
            page.needsFirstTip = false;
        }
    }

    @Override
    public void initListeners() {
        ((ViewPager) this._$_findCachedViewById(ViewIds.vp_recommend)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every list page is told the newly selected position, including pages that are
                // not showing.
                for (app.filter.listener.RecommendFragment page : RecommendFragment.this.getPagerAdapter().fragments) {
                    page.listPosition = position;
                }
                // This runs before the switch. Positions 3 and 4 have no case, so selectBoxTab
                // alone updates their markers and pauses For You.
                RecommendFragment.this.selectBoxTab(position);

                switch (position) {
                    case 0:
                        RecommendFragment.this.selectForYouTab();
                        ((HorizontalScrollView) RecommendFragment.this._$_findCachedViewById(ViewIds.tab_scroll)).fullScroll(17);
                        RecommendFragment.this.resumeCurrentPage();
                        break;
                    case 1:
                        RecommendFragment.this._$_findCachedViewById(ViewIds.view_for_you).setVisibility(4);
                        RecommendFragment.this._$_findCachedViewById(ViewIds.view_nearby).setVisibility(4);
                        RecommendFragment.this._$_findCachedViewById(ViewIds.view_new).setVisibility(0);
                        ((HorizontalScrollView) RecommendFragment.this._$_findCachedViewById(ViewIds.tab_scroll)).fullScroll(66);
                        RecommendFragment.this.pauseCurrentPage();
                        break;
                    case 2:
                        RecommendFragment.this._$_findCachedViewById(ViewIds.view_for_you).setVisibility(4);
                        RecommendFragment.this._$_findCachedViewById(ViewIds.view_nearby).setVisibility(0);
                        RecommendFragment.this._$_findCachedViewById(ViewIds.view_new).setVisibility(4);
                        RecommendFragment.this.pauseCurrentPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (app.filter.listener.RecommendFragment page : RecommendFragment.this.getPagerAdapter().fragments) {
                    // The ViewPager scroll state (0 idle, 1 dragging, 2 settling) is copied into
                    // loadingCount on every list page. Each page then checks whether to show its
                    // chat guide.
                    page.loadingCount = state;
                    page.tryShowChatGuide();
                }
            }
        });
        ((LinearLayout) this._$_findCachedViewById(ViewIds.ll_for_you)).setOnClickListener(new TabLeftClickListener(this));
        ((LinearLayout) this._$_findCachedViewById(ViewIds.ll_new)).setOnClickListener(new TabMiddleClickListener(this));
        ((LinearLayout) this._$_findCachedViewById(ViewIds.ll_nearby)).setOnClickListener(new TabRightClickListener(this));
        // The two box tabs jump to pages 3 and 4 with a smooth scroll.
        this._$_findCachedViewById(R.id.ll_nearby_box).setOnClickListener(v -> ((ViewPager) this._$_findCachedViewById(ViewIds.vp_recommend)).setCurrentItem(3, true));
        this._$_findCachedViewById(R.id.ll_new_box).setOnClickListener(v -> ((ViewPager) this._$_findCachedViewById(ViewIds.vp_recommend)).setCurrentItem(4, true));
        ((ImageView) this._$_findCachedViewById(ViewIds.iv_adjust)).setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View view) {
                // The plain click goes through handleClick. The activity launch itself lives in
                // onClickEvent.
                ChatHelperKt.handleClick(this, view);
            }

            @Override
            public void onClickEvent(View view) {
                // The filter screen opens with custom enter and exit animations, and only while
                // the fragment has an activity.
                Activity activity = RecommendFragment.this.getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, LikeRecommendFillterActivity.class));
                    activity.overridePendingTransition(R.anim.aw, R.anim.ax);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before super.onDestroyView. The cache is cleared afterwards, so
        // the next view is looked up fresh.
        CountDownTimer timer = this.giftTimer;
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroyView();
        this._$_findViewCache.clear();
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onUpDataRecommend(ChatRoomMarker event) {
        // All pages scroll to the top in one pass before any page refreshes in a second pass.
        for (app.filter.listener.RecommendFragment page : this.getPagerAdapter().fragments) {
            page.scrollToTop();
        }

        for (app.filter.listener.RecommendFragment page : this.getPagerAdapter().fragments) {
            page.refreshData(true);
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onUpUserUpdate(LikeMarker event) {
        // Acts only when refreshPendingUpdate deferred the load. Otherwise the profile update
        // event is ignored.
        if (this.pendingRefresh) {
            MatchActionView presenter = (MatchActionView) this.presenter;
            if (presenter != null) {
                presenter.onRecommendShow(false);
            }

            this.pendingRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without an activity the method returns early, so no tracking happens and visibleLiveData
        // is not updated.
        if (this.getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_UserRefer_show";
            // "1" is sent when getGender2() returns 0, otherwise "2".
            trackData.statisticsObj = (UserProfile.Companion.getInstance().getGender2() == 0) ? "1" : "2";
            ChatHelperKt.trackEvent(trackData);
            // Re-apply each child page's own hint so it refreshes its visibility state.
            for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
                if (fragment instanceof app.filter.listener.RecommendFragment) {
                    app.filter.listener.RecommendFragment page = (app.filter.listener.RecommendFragment) fragment;
                    page.setUserVisibleHint(page.getUserVisibleHint());
                }
            }
        }

        this.visibleLiveData.setValue(isVisibleToUser);
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void upDataMeCancelLike(UpDataMeCancelLike event) {
        ArrayList<MeetUserShoowInfo> remaining = new ArrayList<>();
        for (MeetUserShoowInfo user : this.users) {
            // Ids are compared as strings, with the numeric user id converted through
            // String.valueOf.
            if (!Objects.equals(String.valueOf(user.getUserId()), event.userId)) {
                remaining.add(user);
            }
        }
        // Observers get a filtered copy only when at least one user was removed. users itself is
        // left as it was.
        if (remaining.size() != this.users.size()) {
            this.usersLiveData.postValue(new ArrayList<>(remaining));
        }
    }

    @Override
    public void onAdsShown(int requestId, List<FunAdsRessponse> list) {
        if (requestId == 0) {
            this.firstPageAds.postValue(new Pair<>(requestId, list));
        } else {
            this.otherPageAds.postValue(new Pair<>(requestId, list));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gp;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    public View _$_findCachedViewById(int id) {
        // A cache hit is returned directly. On a miss the id is looked up under the root view and
        // cached only when found. The result is null when there is no root view or no view with
        // that id.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * The three list pages and, after them, the Nearby and New boxes (box types 2 and 3) are
     * created once in the constructor, and getItem always returns those same instances.
     */
    public static final class RecommendPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<app.filter.listener.RecommendFragment> fragments;
        public final ArrayList<Fragment> boxes = new ArrayList<>();

        public RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
            // The list order sets the page positions: For You (recommendType 1) at 0, New (3) at 1
            // and Nearby (2) at 2. These match the tab markers set in onPageSelected.
            app.filter.listener.RecommendFragment[] pages = new app.filter.listener.RecommendFragment[3];
            app.filter.listener.RecommendFragment forYouPage = new app.filter.listener.RecommendFragment();
            forYouPage.recommendType = 1;
            pages[0] = forYouPage;
            app.filter.listener.RecommendFragment newPage = new app.filter.listener.RecommendFragment();
            newPage.recommendType = 3;
            pages[1] = newPage;
            app.filter.listener.RecommendFragment nearbyPage = new app.filter.listener.RecommendFragment();
            nearbyPage.recommendType = 2;
            pages[2] = nearbyPage;
            this.fragments = CollectionsKt.arrayListOf(pages);
            // Box type 2 lands at page 3 and type 3 at page 4, matching the markers in
            // selectBoxTab.
            for (int boxType = 2; boxType <= 3; boxType++) {
                android.os.Bundle arguments = new android.os.Bundle();
                arguments.putInt("type", boxType);
                app.filter.listener.RecommendBoxFragment box = new app.filter.listener.RecommendBoxFragment();
                box.setArguments(arguments);
                this.boxes.add(box);
            }
        }

        @Override
        public int getCount() {
            // Three list pages plus two boxes gives 5 pages.
            return this.fragments.size() + this.boxes.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0–2 index fragments. Worked example: position 4 maps to boxes index 4 − 3
            // = 1, the type 3 box.
            return position < this.fragments.size() ? this.fragments.get(position) : this.boxes.get(position - this.fragments.size());
        }
    }
}
