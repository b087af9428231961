/*
 * Drives the call and match page. openIntent reads the "key_from" extra and either copies a
 * matched user from the "match_user" extra into the target fields and shows a preview, or shows
 * the no-money or call-end state. Those target fields are the state shared with setMatchEnabled,
 * which may save the target and then restarts matching. They are also read by onSearchEnd, which
 * asks the model to add the target as a friend and, on success, starts a video call with them.
 * showWaitTime opens a purchase dialog priced from PriceScaleManager. The target fields stay empty
 * until a show_profile intent has been handled.
 */
package app.telrinex.call;

import android.app.Activity;
import android.content.Intent;

import app.call.CallSession;
import app.chat.util.ChatEventTracker;
import app.friend.PriceScaleManager;
import app.pay.BuyController;
import app.telrinex.TelriNexManager;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.util.Logger2;

import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

public final class TelriNexCallPresenter extends BasePresenterImpl<MatchPageView, BaseModel> implements MatchPresenterView {
    public boolean isFake;
    /**
     * Stays null until a show_profile intent supplies a wrapper.
     */
    public LikeUserPrevviewInfo profileInfo;
    public final Activity activity;
    /**
     * Empty until a show_profile intent sets it. setMatchEnabled treats "" as meaning no target.
     */
    public String targetUserId = "";
    public String targetFacePath = "";
    public String targetName = "";

    public TelriNexCallPresenter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void openIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String stringExtra = intent.getStringExtra("key_from");
        // A missing extra becomes "", which matches no branch, so the intent is ignored.
        String action = stringExtra == null ? "" : stringExtra;

        int hashCode = action.hashCode();

        // Each branch needs both the hash and equals to match. Only the exact strings
        // "show_profile", "no_money" and "call_end" act, and anything else falls through with no
        // effect.
        if (hashCode != -172305542) {
            if (hashCode != 988118210) {
                if (hashCode == 1132183143 && action.equals("show_profile")) {
                    Serializable matchUser = intent.getSerializableExtra("match_user");
                    MatchUserWrapper matchUserWrapper = null;
                    // If the extra is missing or of another type, matchUserWrapper stays null and
                    // nothing is copied or shown.
                    if (matchUser instanceof MatchUserWrapper) {
                        matchUserWrapper = (MatchUserWrapper) matchUser;
                    }
                    if (matchUserWrapper != null) {
                        this.targetUserId = matchUserWrapper.userId;
                        this.profileInfo = matchUserWrapper.info;
                        this.targetFacePath = matchUserWrapper.facePath;
                        this.isFake = matchUserWrapper.isFake;
                        this.targetName = matchUserWrapper.name;
                        // The target fields are stored even when no view is attached.
                        MatchPageView view = this.view;
                        if (view != null) {
                            LikeUserPrevviewInfo likeUserPrevviewInfo = this.profileInfo;
                            // profileInfo was just copied from the wrapper, whose constructor
                            // rejected a null info, so this check passes.
                            Intrinsics.checkNotNull(likeUserPrevviewInfo);
                            view.showPreview(likeUserPrevviewInfo, this.isFake);
                        }
                    }
                }
            } else if (action.equals("no_money")) {
                MatchPageView view = this.view;
                if (view != null) {
                    view.showNoMoney();
                }
            }
        } else if (action.equals("call_end")) {
            MatchPageView view = this.view;
            if (view != null) {
                view.showCallEnd();
            }
        }
    }

    @Override
    public BaseModel createModel() {
        // Every use casts this.model to TelriNexCallModel, so the object returned here has to
        // implement that interface or those casts throw ClassCastException.
        return new MatchPresenter();
    }

    @Override
    public void setMatchEnabled(boolean saveTarget) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "到时间，没机会充值 又开始寻找");
        // Saves only when the caller asks and a target has been loaded.
        if (saveTarget && !Intrinsics.areEqual(this.targetUserId, "")) {
            TelriNexCallModel model = (TelriNexCallModel) this.model;
            if (model != null) {
                model.saveTargetUser(this.targetUserId);
            }
        }
        // The TelriNexManager counters are reset only for a real, non-fake target. The view
        // restarts matching in both cases.
        if (!this.isFake) {
            TelriNexManager placeholder = TelriNexManager.placeholder;
            TelriNexManager manager = TelriNexManager.getInstance();
            manager.resetCounters();
        }
        MatchPageView view = this.view;
        if (view != null) {
            view.restartMatch();
        }
    }

    @Override
    public void showWaitTime(int source) {
        BuyController buyController = BuyController.INSTANCE;
        Activity activity = this.activity;
        Objects.requireNonNull(PriceScaleManager.Companion);
        PriceScaleManager manager = PriceScaleManager.instance;
        // Math.abs keeps the price passed to the dialog non-negative; for example, a stored -30
        // becomes 30.
        buyController.showBuyDialog(activity, Math.abs(manager.videoPrice), source);
    }

    @Override
    public void onSearchEnd() {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("agore", "开始直接加好友的打电话");
        // Loading is shown before the asynchronous friend request and hidden again in both the
        // success and the failure callback.
        BaseView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        TelriNexCallModel model = (TelriNexCallModel) this.model;
        if (model != null) {
            model.callFriend(this.targetUserId, new MatchPresenter.AddFriendCallback() {
                @Override
                public void onAddFriendSuccess() {
                    Logger2.LogPrinter logPrinter = Logger2.companion;
                    Logger2.LogPrinter.logInfo("agore", "开始直接加好友的打电话成功，直接打电话");
                    BaseView view2 = TelriNexCallPresenter.this.view;
                    if (view2 != null) {
                        view2.hideLoading();
                    }
                    // For a fake target, the ring timeout is set to 15 seconds before the call
                    // starts. When already in a channel, an extra log line is written, but the
                    // value is still assigned.
                    if (TelriNexCallPresenter.this.isFake) {
                        CallSession callManager = CallSession.companion.getInstance();
                        Objects.requireNonNull(callManager);
                        Logger2.LogPrinter.logInfo("agore", "设置自定义呼叫和被呼叫等待时间");
                        if (callManager.inChannel) {
                            Logger2.LogPrinter.logInfo("agore", "通话中设置自定义呼叫和被呼叫等待时间（无效）");
                        }
                        callManager.ringTimeoutSeconds = 15;
                    }
                    // Places the call using the stored target fields. It then records the same
                    // target on TelriNexManager and starts a conversation record keyed by the id.
                    // That id must parse as an int, or Integer.parseInt throws
                    // NumberFormatException.
                    CallSession.startVideoCall$default(CallSession.companion.getInstance(), TelriNexCallPresenter.this.activity, TelriNexCallPresenter.this.targetUserId, "invite", "speed_call", TelriNexCallPresenter.this.targetName, TelriNexCallPresenter.this.targetFacePath, false, 64);
                    TelriNexManager placeholder = TelriNexManager.placeholder;
                    TelriNexManager manager = TelriNexManager.getInstance();
                    manager.setUserInfo(TelriNexCallPresenter.this.targetUserId, TelriNexCallPresenter.this.targetFacePath, TelriNexCallPresenter.this.targetName, TelriNexCallPresenter.this.isFake);
                    LikeNewSkinSpeedDaatingActivity.resetTelriNex();
                    ChatEventTracker.instance.startConversationRecord(Integer.parseInt(TelriNexCallPresenter.this.targetUserId), 1);
                }

                @Override
                public void onAddFriendFailure() {
                    // Failure only hides the loading indicator. No call starts and the target
                    // fields keep their values.
                    Logger2.LogPrinter logPrinter = Logger2.companion;
                    Logger2.LogPrinter.logInfo("agore", "开始直接加好友的打电话失败");
                    BaseView view2 = TelriNexCallPresenter.this.view;
                    if (view2 != null) {
                        view2.hideLoading();
                    }
                }
            });
        }
    }
}
