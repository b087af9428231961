/*
 * Holds the single speed-dating call state and turns each call outcome into the next matching
 * step. callState is 2 after enterSearching or enterChatPool, and goes back to 1 on every exit or
 * call-ending handler. For a "speed_call" source, most handlers reopen
 * LikeNewSkinSpeedDaatingActivity: with "into_pool" after recordMatchStart, with "call_end" after
 * a finished call, or with "no_money" when the balance ran out. Where a handler branches on
 * gender, gender 0 takes these paths directly. Other genders take them only while
 * pendingReturnToPool, set by onInvitedOutOfPool, is true, and may post RestartMatchEvent instead.
 * enterChatPool also runs an IdleTimer that posts a heartbeat every minute until it is cancelled.
 */
package app.telrinex;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;
import com.melvalia.xmeet.bean.LikeMatchPoolRequest;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.friend.UserProfile;
import app.image.LocationHelper;
import app.ui.base.BaseView;
import app.util.Logger2;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.obf.core.util.ChatScoreState;
import app.common.view.CommonHelpers;
import org.greenrobot.eventbus.EventBus;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class TelriNexManager {


    public static final TelriNexManager placeholder = null;
    /**
     * Built on the first getInstance call through ManagerFactory. Kotlin's lazy(initializer)
     * defaults to synchronized initialisation, so concurrent first calls still share one manager.
     */
    public static final Lazy<TelriNexManager> instanceLazy = LazyKt.lazy(ManagerFactory.instance);

    /**
     * Set once the main screen has shown its tab bar again (MeetMainActtivity.showTabBar).
     */
    public boolean isTabBarShown;

    /**
     * 2 while searching (enterSearching) or in the chat pool (enterChatPool), 1 otherwise.
     * onInvitedOutOfPool acts only when it is 2, and each call-ending handler sets it back to 1.
     */
    public int callState = 1;

    public final int defaultFakeCount = 8;
    public int fakeCount = defaultFakeCount;
    /**
     * Set by setUserInfo and cleared by reset. cancelVideoCall shows its toast only when this is
     * true and the cancel came from a timeout.
     */
    public boolean vip;
    public final Random random = new Random();
    /**
     * Field initializers run in declaration order, so fakeCount is already 8 here and
     * remainingFakeCount starts at 8. resetCounters restores it from defaultFakeCount.
     */
    public int remainingFakeCount = fakeCount;
    public final int defaultSkipCount = Integer.MAX_VALUE;
    /**
     * Starts at Integer.MAX_VALUE, the same value resetCounters writes back.
     */
    public int remainingSkipCount = defaultSkipCount;
    /**
     * True while a gender-1 user has been invited out of the pool during a search. For non-zero
     * genders, most call-ending handlers return to matching only while it is set. Cleared by
     * reset, or by an invitation that arrives when callState is not 2.
     */
    public boolean pendingReturnToPool;


    /**
     * Bound to the main looper, so the HeartbeatTask instances that IdleTimer posts from its
     * background thread run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by recordMatchStart each time a new search begins.
     */
    public long matchStartTime;
    /**
     * Match details stored by setUserInfo and read back through getMatchInfo; reset empties all
     * three.
     */
    public String userId = "";
    public String facePath = "";
    public String name = "";


    /**
     * The current heartbeat thread, or null when there is none. enterChatPool replaces it, and the
     * leave paths cancel it and set it to null.
     */
    public IdleTimer idleTimer;
    /**
     * Decides how non-zero genders go back to matching: true posts RestartMatchEvent, false
     * reopens the activity with "into_pool". reset sets it to true.
     */
    public boolean restartEnabled = true;


    /**
     * Leaves whichever matching mode the gender uses: exitSearching for gender 0,
     * onFemaleLeavePool otherwise. Both set callState to 1. It then clears the match details and
     * flags. The fake and skip counters stay as they are; resetCounters handles those.
     */
    public final void reset() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "速配退出(退出登录、重置账户、掉线)");
        if (UserProfile.Companion.getInstance().getGender() == 0) {
            exitSearching();
        } else {
            onFemaleLeavePool();
        }
        this.userId = "";
        this.facePath = "";
        this.name = "";
        this.vip = false;
        this.pendingReturnToPool = false;
        this.restartEnabled = true;
    }

    /**
     * For "speed_call", gender 0 always records a new match start and reopens the activity with
     * "into_pool". Other genders go back only when pendingReturnToPool is set, either by posting
     * RestartMatchEvent when restartEnabled is true or by the same into_pool restart. Any other
     * source only resets callState and posts ChatScoreState.
     */
    public final void onPeerBusy(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "对方占线");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
                Logger2.LogPrinter.logInfo("agore", "速配对方占线，回到队列");
                // recordMatchStart comes before every "into_pool" start in this class, so
                // matchStartTime marks when the renewed search began.
                recordMatchStart();
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
            } else {
                // Example: a gender-1 user invited out of the pool (pendingReturnToPool true) gets
                // RestartMatchEvent when restartEnabled is true, and the activity restart when it
                // is false. Without the invitation, nothing further happens.
                if (this.pendingReturnToPool) {
                    Logger2.LogPrinter.logInfo("agore", "速配对方占线，回到队列");
                    if (this.restartEnabled) {
                        EventBus.getDefault().post(new LikeNewSkinSpeedDaatingActivity.RestartMatchEvent("RESTART_MATCH"));
                    } else {
                        recordMatchStart();
                        LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                        LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
                    }
                }
            }
        }
    }

    /**
     * Stops the heartbeat before leaving the pool, so the timer stops posting HeartbeatTask once
     * the pool is left. Setting the field to null lets the next enterChatPool start a fresh timer.
     */
    public final void onFemaleLeavePool() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "女性退出了聊天池");
        IdleTimer idleTimer = this.idleTimer;
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        this.idleTimer = null;
        TelriNexPool.INSTANCE.exitPool();
        this.callState = 1;
        CommonHelpers.registerFactoryX(EventBus.getDefault());
    }

    /**
     * Same routing as onPeerBusy: the same callState reset, the same ChatScoreState post and the
     * same gender split.
     */
    public final void onPeerRejected(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "对方拒接");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
                Logger2.LogPrinter.logInfo("agore", "速配对方拒接，回到队列");
                recordMatchStart();
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
            } else {
                if (this.pendingReturnToPool) {
                    Logger2.LogPrinter.logInfo("agore", "速配对方拒接，回到队列");
                    if (this.restartEnabled) {
                        EventBus.getDefault().post(new LikeNewSkinSpeedDaatingActivity.RestartMatchEvent("RESTART_MATCH"));
                    } else {
                        recordMatchStart();
                        LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                        LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
                    }
                }
            }
        }
    }

    /**
     * Handles only gender 1; for any other gender it returns without changes. While in the pool
     * (callState 2), it stops the heartbeat and sets pendingReturnToPool so later call-ending
     * handlers route back to matching, then calls leavePool on the activity. Otherwise it clears
     * pendingReturnToPool, so a call taken outside the pool does not send the user back in
     * afterwards. callState is left at 2 here; the handler that ends the call resets it.
     */
    public final void onInvitedOutOfPool(String from) {
        if (UserProfile.Companion.getInstance().getGender() == 1) {
            if (this.callState == 2) {
                Logger2.LogPrinter logPrinter = Logger2.companion;
                CommonHelpers.logAppendBool(CommonHelpers.newBuilderThreeStr("女性正在速配队列，被邀请退出队列  电话来源", from, "  此时是否是在小窗口"), restartEnabled, "agore");
                IdleTimer idleTimer = this.idleTimer;
                if (idleTimer != null) {
                    idleTimer.cancel();
                }
                this.idleTimer = null;
                // For any other source, such as "speed_call", TelriNexPool.exitPool is not called
                // here. The timer is still stopped and leavePool still runs.
                if (Intrinsics.areEqual(from, "chat_call")) {
                    TelriNexPool.INSTANCE.exitPool();
                }
                pendingReturnToPool = true;
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.leavePool();
            } else {
                pendingReturnToPool = false;
            }
        }
    }


    /**
     * Returns the lazily built shared manager. Every static helper in this class reaches the
     * manager through it.
     */
    public final static TelriNexManager getInstance() {
        return instanceLazy.getValue();
    }

    /**
     * Returns a fixed fallback latitude whenever LocationHelper's last value is exactly 0.0, so a
     * true equator reading also gets the fallback. Any other value passes through unchanged.
     */
    public final double getLatitude() {
        return LocationHelper.INSTANCE.getLastLatitude() == 0.0 ? 40.705628 : LocationHelper.INSTANCE.getLastLatitude();
    }

    /**
     * Same rule for longitude: exactly 0.0 is replaced by the fixed fallback, so enterChatPool
     * never sends a zero longitude.
     */
    public final double getLongitude() {
        return LocationHelper.INSTANCE.getLastLongitude() == 0.0 ? -74.010278 : LocationHelper.INSTANCE.getLastLongitude();
    }

    /**
     * For "speed_call", reopens the activity with "call_end" for every gender, with no
     * pendingReturnToPool check. It then sends an end event whose statisticsObj is gender + 1
     * (gender 0 gives "1", gender 1 gives "2") and whose relativeObj is the peer's userId.
     */
    public final void onHangUpVoice(String from, long duration, String userId) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "挂断语音");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
            UserProfile.ProfileAccessor profileAccessor = UserProfile.Companion;
            int count = profileAccessor.getInstance().getGender() + 1;
            Intrinsics.checkNotNullParameter(userId, "userId");
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_quickvideo_videocall_end";
            track.statisticsObj = String.valueOf(count);
            track.relativeObj = userId;
            ChatHelperKt.sendTrack(track);
            // A second, short-call event is sent only when duration is below 10000: 9999 sends
            // both events, 10000 sends only the first. This second event carries no relativeObj.
            if (duration < 10000) {
                int count10s = profileAccessor.getInstance().getGender() + 1;
                BaseTrackData track10s = new BaseTrackData();
                track10s.operateCode = "t000_quickvideo_videocall_end_10s";
                track10s.statisticsObj = String.valueOf(count10s);
                ChatHelperKt.sendTrack(track10s);
            }
        }
    }

    /**
     * Sends the same events and the same "call_end" restart as onHangUpVoice, but gated by gender.
     * Gender 0 always gets them; other genders only when pendingReturnToPool is true, so their
     * hang-up without an invitation out of the pool sends no tracking at all.
     */
    public final void onHangUpVideo(String from, long duration, String userId) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "挂断视频");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            UserProfile.ProfileAccessor profileAccessor = UserProfile.Companion;
            if (profileAccessor.getInstance().getGender() == 0) { // 自己是男生
                Logger2.LogPrinter.logInfo("agore", "速配挂断，回到队列");
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
                int count = profileAccessor.getInstance().getGender() + 1;
                Intrinsics.checkNotNullParameter(userId, "userId");
                BaseTrackData track = new BaseTrackData();
                track.operateCode = "t000_quickvideo_videocall_end";
                track.statisticsObj = String.valueOf(count);
                track.relativeObj = userId;
                ChatHelperKt.sendTrack(track);
                if (duration < 10000) {
                    int count10s = profileAccessor.getInstance().getGender() + 1;
                    BaseTrackData track10s = new BaseTrackData();
                    track10s.operateCode = "t000_quickvideo_videocall_end_10s";
                    track10s.statisticsObj = String.valueOf(count10s);
                    ChatHelperKt.sendTrack(track10s);
                }
            } else {
                if (this.pendingReturnToPool) {
                    Logger2.LogPrinter.logInfo("agore", "速配挂断，回到队列");
                    LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                    LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
                    int count = profileAccessor.getInstance().getGender() + 1;
                    Intrinsics.checkNotNullParameter(userId, "userId");
                    BaseTrackData track = new BaseTrackData();
                    track.operateCode = "t000_quickvideo_videocall_end";
                    track.statisticsObj = String.valueOf(count);
                    track.relativeObj = userId;
                    ChatHelperKt.sendTrack(track);
                    if (duration < 10000) {
                        int count10s = profileAccessor.getInstance().getGender() + 1;
                        BaseTrackData track10s = new BaseTrackData();
                        track10s.operateCode = "t000_quickvideo_videocall_end_10s";
                        track10s.statisticsObj = String.valueOf(count10s);
                        ChatHelperKt.sendTrack(track10s);
                    }
                }
            }
        }
    }

    /**
     * For a "speed_call" source, reopens the activity with "call_end" for any gender. Unlike
     * onPeerVideoDropped there is no gender or pendingReturnToPool check, and no tracking event.
     */
    public final void onPeerVoiceDropped(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "对方语音掉线");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
        }
    }

    /**
     * Routes like onPeerHangUp: gender 0 always returns with "call_end", and other genders only
     * when pendingReturnToPool is set.
     */
    public final void onPeerVideoDropped(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "对方视频掉线");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
                Logger2.LogPrinter.logInfo("agore", "速配对方掉线，回到队列");
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
            } else {
                if (this.pendingReturnToPool) {
                    Logger2.LogPrinter.logInfo("agore", "速配对方掉线，回到队列");
                    LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                    LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
                }
            }
        }
    }

    /**
     * Sets the searching state (callState 2) that onInvitedOutOfPool tests. Unlike enterChatPool,
     * it starts no IdleTimer and sends no request.
     */
    public final void enterSearching() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "男性进入寻找聊天");
        this.callState = 2;
        CommonHelpers.registerFactoryX(EventBus.getDefault());
    }

    /**
     * Undoes enterSearching by setting callState back to 1; reset calls this for gender 0.
     */
    public final void exitSearching() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "男性退出寻找聊天");
        this.callState = 1;
        CommonHelpers.registerFactoryX(EventBus.getDefault());
    }

    /**
     * Behaves like onPeerVoiceDropped: any gender returns with "call_end" for a "speed_call"
     * source.
     */
    public final void onSelfVoiceError(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "自己语音错误掉线");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
        }
    }

    /**
     * Behaves like onPeerVideoDropped, with the same gender and pendingReturnToPool split.
     */
    public final void onSelfVideoError(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "自己视频错误掉线");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
                Logger2.LogPrinter.logInfo("agore", "速配自己掉线，回到队列");
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
            } else {
                if (this.pendingReturnToPool) {
                    Logger2.LogPrinter.logInfo("agore", "速配自己掉线，回到队列");
                    LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                    LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
                }
            }
        }
    }

    /**
     * For "speed_call", reopens the activity with "no_money" and sends the end event. Its
     * statisticsObj is a fixed "3" instead of gender + 1, so it is distinct from the "1" or "2"
     * the hang-up handlers send. No short-call event follows.
     */
    public final void onNoMoneyVoice(String from, String userId) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "没钱断开语音");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            Logger2.LogPrinter.logInfo("agore", "速配没有钱挂断去充值页面");
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "no_money");
            Intrinsics.checkNotNullParameter(userId, "userId");
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_quickvideo_videocall_end";
            track.statisticsObj = String.valueOf(3);
            track.relativeObj = userId;
            ChatHelperKt.sendTrack(track);
        }
    }

    /**
     * Identical to onNoMoneyVoice apart from the log text; neither checks gender or
     * pendingReturnToPool.
     */
    public final void onNoMoneyVideo(String from, String userId) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "没钱断开视频");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            Logger2.LogPrinter.logInfo("agore", "速配没有钱挂断去充值页面");
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "no_money");
            Intrinsics.checkNotNullParameter(userId, "userId");
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_quickvideo_videocall_end";
            track.statisticsObj = String.valueOf(3);
            track.relativeObj = userId;
            ChatHelperKt.sendTrack(track);
        }
    }

    /**
     * Unlike most handlers, it posts no ChatScoreState and calls registerFactoryX instead. The
     * source matters only for gender 0. Other genders return to matching whenever
     * pendingReturnToPool is set, whatever from is.
     */
    public final void onSelfReject(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "(自己) 拒接");
        this.callState = 1;
        CommonHelpers.registerFactoryX(EventBus.getDefault());
        if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
            if (Intrinsics.areEqual(from, "speed_call")) {
                Logger2.LogPrinter.logInfo("agore", "自己拒接回到队列");
                recordMatchStart();
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
            }
        } else {
            if (this.pendingReturnToPool) {
                Logger2.LogPrinter.logInfo("agore", "自己拒接回到队列");
                if (this.restartEnabled) {
                    EventBus.getDefault().post(new LikeNewSkinSpeedDaatingActivity.RestartMatchEvent("RESTART_MATCH"));
                } else {
                    recordMatchStart();
                    LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                    LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
                }
            }
        }
    }

    /**
     * Restores both counters to their defaults: 8 for remainingFakeCount and Integer.MAX_VALUE for
     * remainingSkipCount. The log line shows the defaults, not the values being replaced.
     */
    public final void resetCounters() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logAppendInt(CommonHelpers.newBuilderString("重置速配寻找周期 默认可出现假人次数").append(this.defaultFakeCount).append(" 可跳过次数"), this.defaultSkipCount, "agore");
        this.remainingFakeCount = this.defaultFakeCount;
        this.remainingSkipCount = this.defaultSkipCount;
    }


    /** Kotlin callers' default: no exception. */
    public final void cancelVoiceCall(String from) {
        cancelVoiceCall(from, false);
    }

    /**
     * exception only changes the log text here. For "speed_call", it records a match start and
     * reopens the activity with "into_pool" for any gender.
     */
    public final  void cancelVoiceCall(String from, boolean exception) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "取消呼叫语音 是否是超时挂断" + exception);
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            recordMatchStart();
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
        }
    }

    /**
     * Joins the match pool and starts the heartbeat, in a fixed order. First, TelriNexPool's
     * heartbeatCount and lastEnterTime are reset before the request. Next, callState becomes 2
     * right after the request is handed to enqueueRequest; this method does not wait for
     * EnterSuccessLogger or EnterFailHandler. Finally, any earlier IdleTimer is cancelled before a
     * new one starts, so only one timer from this manager runs.
     */
    public final void enterChatPool(BaseView view) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "女性进入聊天池");
        TelriNexPool pool = TelriNexPool.INSTANCE;
        TelriNexPool.heartbeatCount = 0;
        TelriNexPool.lastEnterTime = System.currentTimeMillis();
        // The request below reads latitude and longitude again, so both the logged and the sent
        // values pass through the 0.0 fallback of getLatitude and getLongitude.
        Logger2.LogPrinter.logInfo("agore", CommonHelpers.newBuilderString("调用进入速配池接口  经纬度 ").append(getInstance().getLatitude()).append("  ").append(getInstance().getLongitude()).append(' ').toString());
        ChatHelperKt.enqueueRequest(pool.getApi().joinMatchPool(new LikeMatchPoolRequest(getInstance().getLatitude(), getInstance().getLongitude(), 0), pool.getUserId()), null, false, EnterSuccessLogger.INSTANCE, new EnterFailHandler(view));
        this.callState = 2;
        CommonHelpers.registerFactoryX(EventBus.getDefault());
        IdleTimer idleTimer = this.idleTimer;
        if (idleTimer != null) {
            idleTimer.cancel();
        }
        // A Thread can be started only once, so a fresh IdleTimer is built for each entry instead
        // of restarting the cancelled one.
        this.idleTimer = new IdleTimer();
        this.idleTimer.start();
    }

    /**
     * Gender 0 always returns with "call_end"; other genders only when pendingReturnToPool is set.
     * Unlike the "into_pool" paths, this handler does not call recordMatchStart.
     */
    public final void onPeerHangUp(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "对方挂断");
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
                Logger2.LogPrinter.logInfo("agore", "速配对方挂断，回到队列");
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
            } else {
                if (pendingReturnToPool) {
                    Logger2.LogPrinter.logInfo("agore", "速配对方挂断，回到队列");
                    LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                    LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "call_end");
                }
            }
        }
    }

    /**
     * For "speed_call", records a match start and reopens "into_pool" for any gender. The toast
     * appears only when both vip and exception are true; if either is false, nothing is shown.
     */
    public final  void cancelVideoCall(String from, boolean exception) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "取消呼叫视频 是否由超时:" + exception);
        this.callState = 1;
        EventBus.getDefault().post(new ChatScoreState());
        if (Intrinsics.areEqual(from, "speed_call")) {
            Logger2.LogPrinter.logInfo("agore", "速配自己取消呼叫");
            recordMatchStart();
            LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
            BaseApplication.Companion application = BaseApplication.Companion;
            LikeNewSkinSpeedDaatingActivity.start(application.getAppContext(), "into_pool");
            if (TelriNexManager.getInstance().vip && exception) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(application.getAppContext(), ViewExtKt.getAppString(R.string.w5), 1).show();
            }
        }
    }

    /**
     * Same structure as onSelfReject: no ChatScoreState post, and the source is checked only for
     * gender 0. Other genders are routed by pendingReturnToPool and restartEnabled.
     */
    public final void onPeerCancelCall(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "对方取消呼叫");
        this.callState = 1;
        CommonHelpers.registerFactoryX(EventBus.getDefault());
        if (UserProfile.Companion.getInstance().getGender() == 0) { // 自己是男生
            if (Intrinsics.areEqual(from, "speed_call")) {
                Logger2.LogPrinter.logInfo("agore", "速配对方取消呼叫，回到队列");
                recordMatchStart();
                LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
            }
        } else {
            if (this.pendingReturnToPool) {
                Logger2.LogPrinter.logInfo("agore", "速配对方取消呼叫，回到队列");
                if (this.restartEnabled) {
                    EventBus.getDefault().post(new LikeNewSkinSpeedDaatingActivity.RestartMatchEvent("RESTART_MATCH"));
                } else {
                    recordMatchStart();
                    LikeNewSkinSpeedDaatingActivity companion = LikeNewSkinSpeedDaatingActivity.Companion;
                    LikeNewSkinSpeedDaatingActivity.start(BaseApplication.Companion.getAppContext(), "into_pool");
                }
            }
        }
    }

    /** The user matched for the current speed dating call, as setUserInfo stored it. */
    public static final class MatchInfo {
        public final String userId;
        public final String avatar;
        public final String nickName;

        public MatchInfo(String userId, String avatar, String nickName) {
            this.userId = userId;
            this.avatar = avatar;
            this.nickName = nickName;
        }
    }

    /**
     * Builds a new snapshot from the shared manager's fields on each call, so a MatchInfo already
     * returned keeps its values after later setUserInfo or reset calls. After reset, all three
     * fields are empty strings.
     */
    public static MatchInfo getMatchInfo() {
        TelriNexManager manager = getInstance();
        return new MatchInfo(manager.userId, manager.facePath, manager.name);
    }

    /**
     * Stores the matched user's details in one step. The vip value set here is what
     * cancelVideoCall checks later.
     */
    public final void setUserInfo(String userId, String facePath, String name, boolean vip) {
        CommonHelpers.checkThreePairs(userId, "userId", facePath, "facePath", name, "name");
        this.userId = userId;
        this.facePath = facePath;
        this.name = name;
        this.vip = vip;
    }

    /**
     * Logs the remaining fake and skip counts and stamps matchStartTime with the current
     * wall-clock time; it does not change either counter.
     */
    public final void recordMatchStart() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", CommonHelpers.newBuilderString("**开始一个新匹配开始时间戳记录 剩余可出现假人次数").append(this.remainingFakeCount).append(" 剩余可跳过次数").append(this.remainingSkipCount).append(' ').toString());
        this.matchStartTime = System.currentTimeMillis();
    }

    // Posts a heartbeat to the main thread every minute until cancelled.
    public static final class IdleTimer extends Thread {
        public boolean cancelled;

        /**
         * interrupt wakes run from its sleep at once, so the loop sees the cancellation without
         * waiting out the rest of the minute. The flag covers the moment when run is not sleeping.
         */
        public final void cancel() {
            interrupt();
            this.cancelled = true;
        }

        /**
         * Each pass sleeps 60000 ms, then posts a HeartbeatTask unless cancelled. An interruption
         * sets cancelled, so that pass ends without posting and the loop exits.
         */
        @Override
        public void run() {
            while (!this.cancelled) {
                try {
                    Thread.sleep(60000L);
                } catch (InterruptedException e) {
                    this.cancelled = true;
                }
                if (!this.cancelled) {
                    // IdleTimer is a static nested class with no enclosing instance, so the task
                    // is built with the shared manager from getInstance.
                    TelriNexManager manager = TelriNexManager.getInstance();
                    manager.handler.post(new HeartbeatTask(manager));
                }
            }
        }
    }


    // The names the call tasks use: the call ended because the peer dropped, failed on this side,
    // or was cancelled while ringing.
    public final void onVoiceCallHungUp(String from) {
        onPeerVoiceDropped(from);
    }

    public final void onVideoCallHungUp(String from) {
        onPeerVideoDropped(from);
    }

    public final void onVoiceCallFailed(String from) {
        onSelfVoiceError(from);
    }

    public final void onVideoCallFailed(String from) {
        onSelfVideoError(from);
    }

    /**
     * Both canceled bridges forward mask unchanged, so bit 2 again leaves exception false.
     */
    public static void onVoiceCallCanceled$default(TelriNexManager telriNexManager, String from, boolean exception, int mask) {
        cancelVoiceCall$default(telriNexManager, from, exception, mask);
    }

    public static void onVideoCallCanceled$default(TelriNexManager telriNexManager, String from, boolean exception, int mask) {
        cancelVideoCall$default(telriNexManager, from, exception, mask);
    }

    /**
     * Kotlin default-argument bridge: bit 2 of mask marks exception as omitted, which then defaults
     * to false.
     */
    public static /* synthetic */ void cancelVoiceCall$default(TelriNexManager telriNexManager, String from, boolean exception,int mask) {
        if ((mask & 2) != 0) {
            exception = false;
        }
        telriNexManager.cancelVoiceCall(from, exception);
    }

    /**
     * Same default-argument bridge as cancelVoiceCall$default: bit 2 of mask leaves exception false.
     */
    public static /* synthetic */ void cancelVideoCall$default(TelriNexManager telriNexManager, String from,  boolean exception, int mask) {
        if ((mask & 2) != 0) {
            exception = false;
        }
        telriNexManager.cancelVideoCall(from, exception);
    }


}
