/*
 * Runs the speed-dating match screen, driven by the presenter created in initView through the
 * MatchPageView callbacks. showPreview fills a paged album, a voice clip, a price label and a
 * 60-second countdown for one matched user, while showCallEnd and showNoMoney raise full-screen
 * overlays. Clicks all pass through onClick and turn into presenter calls (skip, start call,
 * recharge) or into chat and main-screen navigation. A static list of live instances lets the
 * static finish helpers close every open copy and post ExitEvent on EventBus. Album videos share
 * the global PlayerHolder.current reference, which is released and nulled when paging, calling,
 * voice playback, pausing or finishing begins. Voice clips go through the shared SoundPlayer,
 * whose listener is attached only between onResume and onPause.
 */
package com.melvalia.xmeet.ag.telrinex.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.viewpager.widget.ViewPager;

import app.chat.callback.ChatStarter;
import app.chat.callback.RequestHelper;
import app.chat.util.SoundPlayer;
import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import app.obf.core.util.NoticeMarker;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.image.ImageLoader;
import app.image.OssUploader;
import app.res2.ViewIds;
import app.telrinex.TelriNexManager;
import app.meet.facepager.FacePagerAdapter;
import app.telrinex.call.AutoPlayFirstVideoTask;
import app.telrinex.call.AutoPlayVideoTask;
import app.telrinex.call.MatchPageView;
import app.telrinex.call.MatchPresenterView;
import app.telrinex.call.TelriNexCallPresenter;
import app.telrinex.call.TelriNexCountdown;
import app.main.core.feature.meet.player.PlayerHolder;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.StatusBarUtils;
import app.util.ViewExtKt;
import static app.client.main.view.ext.ViewExtKt.setVisibleForState;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.main.ui.widget.TelriNexProgressView;
import com.melvalia.xmeet.main.ui.widget.VoicePlayView;
import com.melvalia.xmeet.player.FunMeExoPlay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the view the presenter talks to and as the single click listener for every control
 * wired in initListener.
 */
public final class LikeNewSkinSpeedDaatingActivity extends MvpActivity implements MatchPageView, View.OnClickListener {
    public static final LikeNewSkinSpeedDaatingActivity Companion = null;
    /**
     * Holds the instances that are alive between onCreate and onDestroy. The static finish helpers
     * walk it to close all of them at once, and because it is static it outlives any one screen.
     */
    public static ArrayList<LikeNewSkinSpeedDaatingActivity> activities = new ArrayList<>();
    /**
     * Holds the album pages. Whichever of initListener or showPreview runs first creates it, and
     * showPreview refills its faces list on every call.
     */
    public FacePagerAdapter adapter;
    /**
     * Holds the last preview shown, and onClick reads its voice path. Until showPreview runs it is
     * null, and the voice path then falls back to an empty string.
     */
    public LikeUserPrevviewInfo previewInfo;
    /**
     * Backs _$_findCachedViewById: a view is stored on its first successful lookup, so repeat
     * lookups skip findViewById.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Resolved on the first getPlayerManager call through PlayerManagerFactory, which returns
     * SoundPlayer.getInstance(), so all voice playback here goes through that one player.
     */
    public final Lazy playerManager$delegate = LazyKt.lazy(PlayerManagerFactory.INSTANCE);
    /**
     * Mirrors SoundPlayer start and finish onto the voice button. It is added in onResume and
     * removed in onPause, so it only reacts while the screen is in front.
     */
    public final SoundPlayer.PlaybackListener playerListener = new SoundPlayer.PlaybackListener() {
        @Override
        public void onFinish() {
            ViewExtKt.log(this, "onCompletion");
            ((VoicePlayView) LikeNewSkinSpeedDaatingActivity.this._$_findCachedViewById(ViewIds.vp_voice)).showIdle();
        }

        @Override
        public void onStart() {
            ViewExtKt.log(this, "prepare");
            ((VoicePlayView) LikeNewSkinSpeedDaatingActivity.this._$_findCachedViewById(ViewIds.vp_voice)).showPlaying();
        }

        @Override
        public void onProgress(long position) {
        }
    };
    /**
     * Album pages, rebuilt on each showPreview: the video cover comes first when one is present,
     * then the preview's faces.
     */
    public final ArrayList<MeetFacaade> facades = new ArrayList<>();
    /**
     * A 60000 ms countdown created on first use. showPreview starts it and onDestroy cancels it.
     */
    public final Lazy countDownTimer$delegate = LazyKt.lazy(() -> new TelriNexCountdown(this, 60000L));

    public LikeNewSkinSpeedDaatingActivity() {
        super();
    }

    /**
     * Routes by source. The "into_pool" source does not open this screen: it asks any open copy to
     * restart matching and opens the main screen in quick-video mode. Any other source, null
     * included, opens this screen and passes the source under key_from. Objects.equals keeps a
     * null source from throwing.
     */
    public static final void start(Context c, String from) {
        if (Objects.equals(from, "into_pool")) {
            EventBus.getDefault().post(new RestartMatchEvent("RESTART_MATCH"));
            startMainForQuickVideo(c);
        } else {
            Intent intent = new Intent(c, LikeNewSkinSpeedDaatingActivity.class);
            if (c instanceof Application) {
                // Starting an activity from an Application context needs NEW_TASK, because there
                // is no calling task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("key_from", from);
            c.startActivity(intent);
        }
    }

    /** Into the speed-dating pool, as the "into_pool" source goes (the assistant's and the banner's quick video). */
    public static final void start(Context c) {
        start(c, "into_pool");
    }

    /** start under the names other screens call it by. */
    public static final void launch(Context c, String from) {
        start(c, from);
    }

    public static final void startWithSource(Context c, String from) {
        start(c, from);
    }

    /**
     * Opens the main screen with the little-helper extras set to jump to quick video.
     */
    public static final void startMainForQuickVideo(Context c) {
        Intent intent = new Intent(c, MeetMainActtivity.class);
        intent.putExtra("from_little_helper", true);
        intent.putExtra("from_little_helper_jump", "jump_quick_video");
        if (c instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }

    /**
     * The loop does not change the list itself, since finish only asks each screen to close. The
     * list is cleared once all are asked, and ExitEvent then tells subscribers the flow has ended.
     */
    public static final void finishAllAndExit() {
        for (LikeNewSkinSpeedDaatingActivity activity : activities) {
            activity.finish();
        }
        activities.clear();
        EventBus.getDefault().post(new ExitEvent());
    }

    /** The names the pool code calls: the speed dating screens close (leaving the pool). */
    public static final void leavePool() {
        finishAllAndExit();
    }

    public static final void exitPool() {
        finishAllAndExitCopy();
    }

    /** Matching failed on a network error: the speed dating screens close. */
    public static final void finishWithError() {
        finishAllAndExit();
    }

    /** A call to the match has started: the speed dating screens close. */
    public static final void resetTelriNex() {
        finishAllAndExit();
    }

    /**
     * Same steps as finishAllAndExit: finish each tracked screen, clear the list, post ExitEvent.
     */
    public static final void finishAllAndExitCopy() {
        for (LikeNewSkinSpeedDaatingActivity activity : activities) {
            activity.finish();
        }
        activities.clear();
        EventBus.getDefault().post(new ExitEvent());
    }

    /**
     * Shows the call-end overlay. The tip text is picked by user type (type 0 gets one string, any
     * other type the other), and the matched user's avatar is loaded from TelriNexManager.
     */
    @Override
    public void showCallEnd() {
        ((FrameLayout) _$_findCachedViewById(ViewIds.fl_call_end_view)).setVisibility(View.VISIBLE);
        if (UserProfile.Companion.getInstance().getUserType() == 0) {
            ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_tip)).setText(getString(R.string.lw));
        } else {
            ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_tip)).setText(getString(R.string.lx));
        }
        String avatar = TelriNexManager.getMatchInfo().avatar;
        ImageView avatarView = (ImageView) _$_findCachedViewById(ViewIds.iv_call_end_avatar);
        ImageLoader.load(this, avatar, avatarView);
    }

    /**
     * Fills the preview panel for one match and starts its timers. It can run again for each new
     * match, reusing the same adapter and facades list.
     */
    @Override
    public void showPreview(LikeUserPrevviewInfo info, boolean isCall) {
        ((FrameLayout) _$_findCachedViewById(ViewIds.layout_see_other_data)).setVisibility(View.VISIBLE);
        previewInfo = info;
        if (adapter == null) {
            adapter = new FacePagerAdapter();
        }
        ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).setAdapter(adapter);
        ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album))
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging releases the current album video. Returning to idle posts
                // AutoPlayVideoTask, so playback resumes after the page settles. The settling
                // state does nothing.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // Stop the album video while the user drags to another page
                        WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
                        if (playerRef != null) {
                            FunMeExoPlay player = playerRef.get();
                            if (player != null) {
                                player.release();
                            }
                        }
                        PlayerHolder.current = null;
                    }
                } else {
                    ViewPager pager = (ViewPager) LikeNewSkinSpeedDaatingActivity.this._$_findCachedViewById(ViewIds.vp_other_album);
                    pager.post(new AutoPlayVideoTask(LikeNewSkinSpeedDaatingActivity.this));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // Balance is refreshed together with the preview, so the figure near the call button is
        // current.
        refreshDiamond();
        // When restricted, the accept label is blank. Otherwise it shows the absolute video price
        // in parentheses, with an icon span.
        if (FeatureRegistry.isRestricted()) {
            ((TextView) _$_findCachedViewById(ViewIds.tv_accept)).setText("");
        } else {
            PriceScaleManager priceManager = PriceScaleManager.instance;
            String text = new StringBuilder().append('(')
                    .append(getString(R.string.o4, Math.abs((int) priceManager.videoPrice)))
                    .append(')')
                    .toString();
            SpannableString spannable = new SpannableString(text);
            // The icon replaces the character right after the price digits
            int length = String.valueOf(Math.abs((int) priceManager.videoPrice)).length();
            spannable.setSpan(new ImageSpan(this, R.drawable.ae4, ImageSpan.ALIGN_CENTER), length + 1, length + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) _$_findCachedViewById(ViewIds.tv_accept)).setText(spannable);
        }
        // Cleared before refilling so a second preview does not keep the first match's pages.
        facades.clear();
        String videoCover = info.getVideoCover();
        // A non-empty cover goes first and becomes page 0, the page that setCurrentItem(0, false)
        // shows without animation.
        if (videoCover != null && videoCover.length() > 0) {
            facades.add(new MeetFacaade(1, videoCover, 0, null, 0, 28, null));
        }
        facades.addAll(info.getFacades());
        FacePagerAdapter pagerAdapter = adapter;
        if (pagerAdapter != null) {
            // The adapter's own list is replaced and notified; otherwise the pager would keep
            // showing the previous pages.
            pagerAdapter.faces.clear();
            pagerAdapter.faces.addAll(facades);
            pagerAdapter.notifyDataSetChanged();
        }
        ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).setCurrentItem(0, false);
        TextView nameView = (TextView) _$_findCachedViewById(ViewIds.tv_see_other_data_name);
        // Name colour follows the VIP type, and the VIP badge's visibility is set from the same
        // value just below.
        app.client.main.view.ext.ViewExtKt.updateTextColor$default(nameView, info.getVipType(), false, 2);
        String nickName = info.getNickName();
        ((TextView) _$_findCachedViewById(ViewIds.tv_see_other_data_name)).setText(nickName == null ? "" : nickName);
        ImageView vipView = (ImageView) _$_findCachedViewById(ViewIds.iv_vip);
        setVisibleForState(vipView, info.getVipType());
        ((TextView) _$_findCachedViewById(ViewIds.tv_age)).setText(String.valueOf(info.getAge()));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_verify))
                .setVisibility(info.getAuthState() == 1 ? View.VISIBLE : View.GONE);
        ((FrameLayout) _$_findCachedViewById(ViewIds.layout_see_other_data)).post(new AutoPlayFirstVideoTask(this));
        // A null or empty voice path hides the voice button; otherwise the button starts in the
        // idle state.
        if (info.getVoice() != null && !Objects.equals(info.getVoice(), "")) {
            ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).setVisibility(View.VISIBLE);
            ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).showIdle();
        } else {
            ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).setVisibility(View.GONE);
        }
        ((TelriNexProgressView) _$_findCachedViewById(ViewIds.fl_see_other_data_call)).animator.start();
        ((TelriNexCountdown) countDownTimer$delegate.getValue()).start();
        ((TelriNexProgressView) _$_findCachedViewById(ViewIds.fl_see_other_data_call)).setFinish(() -> {
            // When the call progress bar finishes, the match is skipped just as the skip button
            // does, so the bar and the countdown started with it bound how long a preview waits.
            MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
            if (matchPresenter != null) {
                matchPresenter.skipMatch(true);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Each screen gets its own TelriNexCallPresenter. The other methods cast presenter to
        // MatchPresenterView, so this presenter has to implement it.
        return new TelriNexCallPresenter(this);
    }

    public final SoundPlayer getPlayerManager() {
        return (SoundPlayer) playerManager$delegate.getValue();
    }

    @Override
    public void restartMatch() {
        // Asks for a new match round through RestartMatchEvent, then closes only this screen.
        EventBus.getDefault().post(new RestartMatchEvent("RESTART_MATCH"));
        finish();
    }

    /**
     * Shows the available balance cast to int, so 12.9 shows as 12. The call check in onClick uses
     * totalBalance instead.
     */
    public final void refreshDiamond() {
        ((TextView) _$_findCachedViewById(ViewIds.tv_diamond))
                .setText(String.valueOf((int) Wallet.Companion.getInstance().availableBalance()));
    }

    @Override
    public void finish() {
        // After finishing, any album video is released and the shared holder cleared, so no player
        // keeps running for a closed screen.
        super.finish();
        WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
        if (playerRef != null) {
            FunMeExoPlay player = playerRef.get();
            if (player != null) {
                player.release();
            }
        }
        PlayerHolder.current = null;
    }

    @Override
    public void showNoMoney() {
        ((FrameLayout) _$_findCachedViewById(ViewIds.fl_no_money_view)).setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Hands the launch intent, which carries key_from from start, to the presenter. A null
        // presenter skips this.
        MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
        if (matchPresenter != null) {
            Intent intent = getIntent();
            matchPresenter.handleIntent(intent);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(ViewIds.fl_see_other_data_skip)).setOnClickListener(this);
        ((FrameLayout) _$_findCachedViewById(ViewIds.layout_see_other_data)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_diamond)).setOnClickListener(this);
        ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).setOnClickListener(this);
        ((TelriNexProgressView) _$_findCachedViewById(ViewIds.fl_see_other_data_call)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_get_gem)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_find)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_call_end_continue)).setOnClickListener(this);
        // The adapter is created here if needed and reused by showPreview, so these callbacks
        // stay attached for every preview.
        if (adapter == null) {
            adapter = new FacePagerAdapter();
        }
        FacePagerAdapter previousAdapter = adapter;
        if (previousAdapter != null) {
            // Stepping back through the album releases the playing video, then moves one page
            // left.
            previousAdapter.primaryClickCallback = () -> {
                WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
                if (playerRef != null) {
                    FunMeExoPlay player = playerRef.get();
                    if (player != null) {
                        player.release();
                    }
                }
                PlayerHolder.current = null;
                // Clamped at 0: from page 0 the target is -1, which becomes 0.
                int previous = ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).getCurrentItem() - 1;
                int target = previous < 0 ? 0 : previous;
                ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).setCurrentItem(target, true);
                return Unit.INSTANCE;
            };
        }
        FacePagerAdapter nextAdapter = adapter;
        if (nextAdapter != null) {
            // Stepping forward releases the playing video, then moves one page right.
            nextAdapter.secondaryClickCallback = () -> {
                WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
                if (playerRef != null) {
                    FunMeExoPlay player = playerRef.get();
                    if (player != null) {
                        player.release();
                    }
                }
                PlayerHolder.current = null;
                int next = ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).getCurrentItem() + 1;
                FacePagerAdapter currentAdapter = adapter;
                if (currentAdapter != null) {
                    // Clamped to the last page: with 3 pages and page 2 showing, next is 3 and
                    // last is 2, so the pager stays on 2.
                    int last = currentAdapter.getCount() - 1;
                    int target = next > last ? last : next;
                    ((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).setCurrentItem(target, true);
                }
                return Unit.INSTANCE;
            };
        }
        FacePagerAdapter videoAdapter = adapter;
        if (videoAdapter != null) {
            // When an album video starts, the voice clip is stopped and its button reset, so the
            // two do not overlap.
            videoAdapter.playingCallback = () -> {
                getPlayerManager().stop();
                ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).showIdle();
                return Unit.INSTANCE;
            };
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((BasePresenterImpl) (presenter = createPresenter())).attachView(this);
        FrameLayout callEndView = (FrameLayout) _$_findCachedViewById(ViewIds.fl_call_end_view);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Both overlays are pushed down by the status bar height plus dpIntToPx(50), so their
        // content sits below the status bar.
        callEndView.setPadding(0, ViewExtKt.dpIntToPx(50) + statusBarHeight, 0, 0);
        FrameLayout noMoneyView = (FrameLayout) _$_findCachedViewById(ViewIds.fl_no_money_view);
        int statusBarHeight2 = StatusBarUtils.getStatusBarHeight(this);
        noMoneyView.setPadding(0, ViewExtKt.dpIntToPx(50) + statusBarHeight2, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // With neither overlay showing, back skips the current match and keeps the screen. With
        // the call-end or no-money overlay showing, back closes this screen and posts ExitEvent.
        View callEndView = _$_findCachedViewById(ViewIds.fl_call_end_view);
        if (callEndView.getVisibility() != View.VISIBLE) {
            View noMoneyView = _$_findCachedViewById(ViewIds.fl_no_money_view);
            if (noMoneyView.getVisibility() != View.VISIBLE) {
                MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
                if (matchPresenter != null) {
                    matchPresenter.skipMatch(true);
                }
                return;
            }
        }
        finish();
        EventBus.getDefault().post(new ExitEvent());
    }

    @Override
    public void onClick(View v) {
        if (Objects.equals(v, (TextView) _$_findCachedViewById(ViewIds.tv_call_end_continue))) {
            // Continue opens a chat with the matched user, closes every tracked screen, posts
            // ExitEvent and reports the continue event with the user track value.
            ChatStarter.openChat$default(ChatStarter.INSTANCE, this, TelriNexManager.getMatchInfo().userId, "FROM_SPEED",
                    TelriNexManager.getMatchInfo().avatar, TelriNexManager.getMatchInfo().nickName, 1111, false, false, 128);
            for (LikeNewSkinSpeedDaatingActivity activity : activities) {
                activity.finish();
            }
            activities.clear();
            EventBus.getDefault().post(new ExitEvent());
            BaseTrackData track = new BaseTrackData();
            track.eventName = "c000_quickvideo_end_continue";
            track.extra = CommonHelpers.userTrackValue(UserProfile.Companion, 1);
            RequestHelper.report(track);
        } else if (Objects.equals(v, (TextView) _$_findCachedViewById(ViewIds.tv_call_end_find))) {
            // Find opens the main screen with inner-jump extras for quick-video matching; this
            // screen stays open.
            Intent intent = new Intent(this, MeetMainActtivity.class);
            intent.putExtra("FROM_INNER", true);
            intent.putExtra("FROM_INNER_JUMP", "jump_quick_video_match");
            if ((Object) this instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        } else if (Objects.equals(v, (TextView) _$_findCachedViewById(ViewIds.tv_get_gem))) {
            MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
            if (matchPresenter != null) {
                matchPresenter.showRecharge(0);
            }
        } else if (Objects.equals(v, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            onBackPressed();
        } else if (Objects.equals(v, (ImageView) _$_findCachedViewById(ViewIds.fl_see_other_data_skip))) {
            MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
            if (matchPresenter != null) {
                matchPresenter.skipMatch(true);
            }
        } else if (Objects.equals(v, (TelriNexProgressView) _$_findCachedViewById(ViewIds.fl_see_other_data_call))) {
            // A call first releases the album video. Unless restricted, totalBalance must be at
            // least the absolute video price: a balance of 20 against a price of 30 opens recharge
            // and returns without calling, while 30 or more starts the call. A NaN balance also
            // fails, because the test is a negated >=.
            WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
            if (playerRef != null) {
                FunMeExoPlay player = playerRef.get();
                if (player != null) {
                    player.release();
                }
            }
            PlayerHolder.current = null;
            if (!FeatureRegistry.isRestricted()) {
                float balance = Wallet.Companion.getInstance().totalBalance();
                if (!(balance >= Math.abs(PriceScaleManager.instance.videoPrice))) {
                    MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
                    if (matchPresenter != null) {
                        matchPresenter.showRecharge(11);
                    }
                    BaseTrackData track = new BaseTrackData();
                    track.eventName = "f000_quickvideo_getmatch_shortfall_recharge";
                    RequestHelper.report(track);
                    return;
                }
            }
            MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
            if (matchPresenter != null) {
                matchPresenter.startCall();
            }
            BaseTrackData track = new BaseTrackData();
            track.eventName = "f000_quickvideo_getmatch_shortfall_connecting";
            RequestHelper.report(track);
        } else if (Objects.equals(v, (TextView) _$_findCachedViewById(ViewIds.tv_diamond))) {
            MatchPresenterView matchPresenter = (MatchPresenterView) presenter;
            if (matchPresenter != null) {
                matchPresenter.showRecharge(0);
            }
        } else {
            // The voice button first releases the album video. State 1 then starts the clip, state
            // 4 stops it and resets the button, and any other state does nothing more.
            if (Objects.equals(v, (VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice))) {
                WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
                if (playerRef != null) {
                    FunMeExoPlay player = playerRef.get();
                    if (player != null) {
                        player.release();
                    }
                }
                PlayerHolder.current = null;
                if (((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).getState() == 1) {
                    LikeUserPrevviewInfo info = this.previewInfo;
                    String voice;
                    if (info == null || (voice = info.getVoice()) == null) {
                        voice = "";
                    }
                    if (!voice.startsWith("http://") && !voice.startsWith("https://")) {
                        // Relative voice paths are resolved against the resource host
                        ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).showLoading();
                        SoundPlayer soundPlayer = getPlayerManager();
                        soundPlayer.play(OssUploader.baseUrl + voice);
                    } else {
                        ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).showLoading();
                        getPlayerManager().play(voice);
                    }
                    // Once the clip starts, the pager's first child is paused if it is tagged
                    // "video". A missing or different player view throws, and that exception is
                    // ignored.
                    if (((ViewPager) _$_findCachedViewById(ViewIds.vp_other_album)).getChildCount() > 0) {
                        ViewPager pager = (ViewPager) _$_findCachedViewById(ViewIds.vp_other_album);
                        View firstPage = ViewGroupKt.get(pager, 0);
                        if (Objects.equals(firstPage.getTag(), "video")) {
                            try {
                                ((FunMeExoPlay) firstPage.findViewById(R.id.a6c)).pause();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).getState() == 4) {
                    getPlayerManager().stop();
                    ((VoicePlayView) _$_findCachedViewById(ViewIds.vp_voice)).showIdle();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen exists, and registers it so the static finish
        // helpers can reach it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activities.add(this);
    }

    @Override
    public void onDestroy() {
        // getValue creates the countdown if showPreview never ran, then cancels it. Removing this
        // instance stops the static helpers from finishing it again.
        super.onDestroy();
        ((TelriNexCountdown) countDownTimer$delegate.getValue()).cancel();
        activities.remove(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        // Stops the voice clip, detaches its listener and releases the album video before the base
        // pause, so nothing plays while the screen is hidden.
        getPlayerManager().stop();
        getPlayerManager().removeListener(playerListener);
        WeakReference<FunMeExoPlay> playerRef = PlayerHolder.current;
        if (playerRef != null) {
            FunMeExoPlay player = playerRef.get();
            if (player != null) {
                player.release();
            }
        }
        PlayerHolder.current = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the listener that onPause removed.
        getPlayerManager().addListener(playerListener);
    }

    /**
     * Refreshes the balance label on the main thread whenever a NoticeMarker is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateWalletInfo(NoticeMarker event) {
        refreshDiamond();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A missing id returns null and is not cached, so the next call searches for it again.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz;
    }

    @Override
    public boolean userEventBus() {
        return true;
    }

    /**
     * Posted when the flow ends: after the static finish helpers, after Continue, and after back
     * from an overlay. It carries no data.
     */
    public static final class ExitEvent {
    }

    /**
     * Requests a new match round; start and restartMatch both send "RESTART_MATCH".
     */
    public static final class RestartMatchEvent {
        public final String data;

        public RestartMatchEvent(String data) {
            this.data = data;
        }
    }
}
