/*
 * Drives the quick-match screen: it requests media permissions, puts the user into the search
 * queue or the chat pool through the TelriNexManager singleton, and reacts to results sent to its
 * MatchCallback. Searching is paced by searchTask on a main-thread Handler. It is posted 3 s after
 * a search starts and again every 5 s while no match arrives. The exited flag and the pending
 * searchTask are the shared state that keeps late results from acting once the screen is destroyed
 * or matching stops. Counters and timing (remainingFakeCount, fakeCount, matchStartTime,
 * callState) live in the manager, not here.
 */
package com.melvalia.xmeet.ag.telrinex.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.telrinex.TelriNexManager;
import app.telrinex.call.MatchPresenter;
import app.telrinex.call.MatchTimeoutTask;
import app.telrinex.call.TelriNexCallModel;
import app.telrinex.call.TelriNexMatchPresenter;
import app.telrinex.call.TelriNexMatchView;
import app.telrinex.call.TelriNexPreviewCallback;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.ui.dialog4.PermissionHelper;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TelriNexPresenter extends BasePresenterImpl<TelriNexMatchView, BaseModel> implements TelriNexMatchPresenter, LifecycleObserver {
    public final Activity activity;
    /**
     * Receives match outcomes; both handlers return early when exited is set, so results that
     * arrive after a stop or destroy leave the view alone.
     */
    public MatchPresenter.MatchCallback callback;
    /**
     * Set by onDestroy and by stopMatching when the login state is 0; cleared only by startSearch.
     */
    public boolean exited;
    /**
     * Bound to the main looper, so searchTask runs on the UI thread.
     */
    public Handler handler;
    public boolean isFake;
    /**
     * Holds the last mode passed to loadMatchUser; it starts as into_pool.
     */
    public String matchMode;
    public String matchedFacePath;
    public String matchedName;
    /**
     * Kept as a string: empty until a match is stored, and emptied again by refreshMatch.
     */
    public String matchedUserId;
    public Runnable searchTask;

    public TelriNexPresenter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.matchMode = "into_pool";
        this.handler = new Handler(Looper.getMainLooper());
        this.searchTask = new MatchTimeoutTask(this);
        this.callback = new MatchPresenter.MatchCallback() {

            @Override
            public void onMatchError() {
                if (TelriNexPresenter.this.exited) {
                    return;
                }
                Logger2.companion.logInfo("agore", "网络错误直接跳出去找不到人界面");
                Logger2.companion.logInfo("agore", "男性网络错误退出池");
                TelriNexManager.getInstance().exitSearching();
                BaseView view = (TelriNexMatchView) TelriNexPresenter.this.view;
                if (view != null) {
                    view.showNetworkError();
                }
                LikeNewSkinSpeedDaatingActivity.finishWithError();
            }

            @Override
            public void onMatchLoaded(boolean matched, boolean isRetry, int userId, String facePath, String name, boolean isFake) {
                Intrinsics.checkNotNullParameter(facePath, "facePath");
                Intrinsics.checkNotNullParameter(name, "name");
                if (TelriNexPresenter.this.exited) {
                    Logger2.companion.logError("agore", "找到了人,但是男性已经退出去的 这个人是： " + userId + ' ' + name + " 你们要一小时后才能在遇上");
                    return;
                }
                // The match data is stored before the model is asked for the profile, so it is
                // already set when TelriNexPreviewCallback, which holds this presenter, runs.
                if (matched) {
                    Logger2.companion.logInfo("agore", CommonHelpers.newBuilderString("找到了人， 耗时了：").append(System.currentTimeMillis() - TelriNexManager.getInstance().matchStartTime).append("（包括网络返回的时间）").toString());
                    TelriNexPresenter.this.matchedUserId = String.valueOf(userId);
                    TelriNexPresenter telriNexPresenter = TelriNexPresenter.this;
                    telriNexPresenter.matchedFacePath = facePath;
                    telriNexPresenter.matchedName = name;
                    telriNexPresenter.isFake = isFake;
                    if (isFake) {
                        // Each fake match uses up one of the manager's remainingFakeCount, which
                        // startSearch and the retry logic below both read.
                        TelriNexManager.getInstance().remainingFakeCount--;
                    }
                    TelriNexManager.getInstance().exitSearching();
                    Logger2.companion.logInfo("agore", "找到了人，让他先看资料");
                    TelriNexCallModel telriNexCallModel = (TelriNexCallModel) TelriNexPresenter.this.model;
                    if (telriNexCallModel != null) {
                        telriNexCallModel.loadUserInfo(TelriNexPresenter.this.matchedUserId, new TelriNexPreviewCallback(TelriNexPresenter.this));
                    }
                    // The success event is reported only for real matches.
                    if (!isFake) {
                        BaseTrackData data = new BaseTrackData();
                        data.operateCode = "t000_quickvideo_getmatch_succeed";
                        RequestHelper.reportEvent(data);
                    }
                    return;
                }
                // With no match, the search simply retries after 5 s while fake matches remain.
                // Once they are used up, the time elapsed since matchStartTime is compared with
                // fakeCount seconds. For example, with fakeCount 7 a result after more than 7000
                // ms leaves the search and shows the progress view, and any earlier result
                // schedules another try.
                if (TelriNexManager.getInstance().remainingFakeCount > 0) {
                    Logger2.companion.logInfo("agore", "等待5s，开始下次寻找");
                    TelriNexPresenter.this.handler.postDelayed(TelriNexPresenter.this.searchTask, 5000L);
                } else {
                    if (System.currentTimeMillis() - TelriNexManager.getInstance().matchStartTime > TelriNexManager.getInstance().fakeCount * 1000) {
                        Logger2.companion.logInfo("agore", CommonHelpers.newBuilderString("不需要假人，已经寻找超过").append(TelriNexManager.getInstance().fakeCount * 1000 / 1000).append('秒').toString());
                        TelriNexManager.getInstance().exitSearching();
                        TelriNexMatchView matchView = (TelriNexMatchView) TelriNexPresenter.this.view;
                        if (matchView != null) {
                            matchView.showMatchingProgress();
                        }
                    } else {
                        Logger2.companion.logInfo("agore", "等待5s，开始下次寻找");
                        TelriNexPresenter.this.handler.postDelayed(TelriNexPresenter.this.searchTask, 5000L);
                    }
                }
            }
        };
        // Empty strings, not null, mark that no match is held.
        this.matchedUserId = "";
        this.matchedFacePath = "";
        this.matchedName = "";
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void onDestroy() {
        // Runs through the lifecycle observer on ON_DESTROY; removing searchTask ends the retry
        // loop, and exited drops any callback still in flight.
        this.exited = true;
        this.handler.removeCallbacks(this.searchTask);
    }

    @Override
    public BaseModel createModel() {
        return new MatchPresenter();
    }

    public final void startSearch() {
        Logger2.companion.logInfo("agore", "男性进入匹配队列（包含3秒动画）");
        this.exited = false;
        // Removing before posting keeps at most one pending searchTask, so calling this twice does
        // not double the search rate.
        this.handler.removeCallbacks(this.searchTask);
        this.handler.postDelayed(this.searchTask, 3000L);
        TelriNexManager manager = TelriNexManager.getInstance();
        int remainingFakeCount = manager.remainingFakeCount;
        // Seconds until a fake match shows up, including the 3 second animation
        if (remainingFakeCount >= manager.defaultFakeCount - 3) {
            // nextInt(4) gives 0–3, so fakeCount is 7–10 seconds while remainingFakeCount is
            // within 3 of defaultFakeCount.
            manager.fakeCount = manager.random.nextInt(4) + 4 + 3;
        } else if (remainingFakeCount == 0) {
            // Reached only when the first test fails, so if defaultFakeCount is 3 or less, a count
            // of 0 takes the 7–10 s branch above instead of this fixed 6.
            manager.fakeCount = 6;
        } else {
            // nextInt(5) gives 0–4, so fakeCount is 11–15 seconds.
            manager.fakeCount = manager.random.nextInt(5) + 8 + 3;
        }
        Logger2.companion.logInfo("agore", manager.fakeCount * 1000 / 1000 + "秒后出现假人 包含了3秒的动画");
    }

    @Override
    public void startMatching() {
        // loadMatchUser uses this for RESTART_MATCH when the login state is not 0; it enters the
        // chat pool with the current view instead of using startSearch's timed retries.
        TelriNexManager.getInstance().recordMatchStart();
        TelriNexManager.getInstance().enterChatPool(this.view);
        TelriNexMatchView view = (TelriNexMatchView) this.view;
        if (view != null) {
            view.showMatchFailed();
        }
    }

    @Override
    public void setMatchingEnabled(boolean enabled) {
        // permissions starts empty and goes to the requester. requested is also given to
        // PermissionCheck, so a later denied-permission check works on the same list.
        ArrayList<String> permissions = new ArrayList<>();
        ArrayList<String> requested = new ArrayList<>();
        requested.add("android.permission.RECORD_AUDIO");
        requested.add("android.permission.CAMERA");
        // Storage permission is only requested below Android 13
        if (Build.VERSION.SDK_INT < 33) {
            requested.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        PermissionHelper.PermissionRequester.request(this.activity, requested, permissions, new PermissionCheck(enabled, this, requested));
    }

    @Override
    public void refreshMatch() {
        // Starts a new search round and clears the previous match, isFake included, so no data
        // from the last match is kept.
        TelriNexManager.getInstance().recordMatchStart();
        TelriNexManager.getInstance().enterSearching();
        startSearch();
        TelriNexMatchView view = (TelriNexMatchView) this.view;
        if (view != null) {
            view.showMatchFailed();
        }
        this.matchedUserId = "";
        this.matchedFacePath = "";
        this.matchedName = "";
        this.isFake = false;
    }

    @Override
    public void loadMatchUser(String matchMode) {
        Intrinsics.checkNotNullParameter(matchMode, "f");
        this.matchMode = matchMode;
        // Login state 0 uses the timed search queue (enterSearching plus startSearch); any other
        // state uses the chat pool. In both branches, team_liku and into_pool fall through to the
        // shared code after the switch, and an unknown mode returns having only stored matchMode.
        if (UserProfile.getInstance().getLoginState() == 0) {
            switch (this.matchMode) {
                case "stop_match":
                    stopMatching();
                    return;
                case "RESTART_MATCH":
                    refreshMatch();
                    return;
                case "team_liku":
                    break;
                case "into_pool":
                    break;
                default:
                    return;
            }
            TelriNexManager.getInstance().enterSearching();
            startSearch();
            TelriNexMatchView view = (TelriNexMatchView) this.view;
            if (view != null) {
                view.showMatchFailed();
            }
        } else {
            switch (this.matchMode) {
                case "stop_match":
                    stopMatching();
                    return;
                case "RESTART_MATCH":
                    startMatching();
                    return;
                case "team_liku":
                    break;
                case "into_pool":
                    break;
                default:
                    return;
            }
            // The pool is entered only when callState is 1; the view is updated either way.
            if (TelriNexManager.getInstance().callState == 1) {
                TelriNexManager.getInstance().enterChatPool(this.view);
            }
            TelriNexMatchView view = (TelriNexMatchView) this.view;
            if (view != null) {
                view.showMatchFailed();
            }
        }
    }

    @Override
    public void detachView() {
        // super.detachView runs first and then stopMatching, so every detach also runs the stop
        // logic.
        super.detachView();
        stopMatching();
    }

    @Override
    public void stopMatching() {
        // With login state 0, this marks the presenter exited and, when callState is 2, cancels
        // the pending searchTask and leaves the search. Other states call onFemaleLeavePool when
        // callState is 2. The matching progress is hidden in every case.
        if (UserProfile.getInstance().getLoginState() == 0) {
            this.exited = true;
            if (TelriNexManager.getInstance().callState == 2) {
                Logger2.companion.logInfo("agore", "男性退出队列");
                this.handler.removeCallbacks(this.searchTask);
                TelriNexManager.getInstance().exitSearching();
            }
        } else if (TelriNexManager.getInstance().callState == 2) {
            TelriNexManager.getInstance().onFemaleLeavePool();
        }
        TelriNexMatchView view = (TelriNexMatchView) this.view;
        if (view != null) {
            view.hideMatchingProgress();
        }
    }
}
