/*
 * Decides, once the call-config check answers, whether an accost goes on to the like or friend
 * request or ends here. It receives whether the check passed, whether a match flag holds, and a
 * mood string. Only a passed check with mood "lively" can continue. A target whose gender code
 * differs from the current user's goes straight to AccostManager.sendLikeDirectRequest. A
 * same-gender target also needs the match flag and the call feature. Each ending path undoes the
 * bookkeeping AccostManager set up.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.ui.base.BaseActivity;
import app.ui.dialog3.SingleButtonDialog;
import app.util.Logger2;
import app.main.core.base.util.ResUtils;
import app.chat.callback.ChatHelperKt;
import app.call.CallSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the arguments startAccost captured, so the three-argument callback can act on them later.
 * Each field is set once in the constructor.
 */
public final class AccostCheckCallback extends Lambda<Unit> implements Function3<Boolean, Boolean, String, Unit> {
    public final MeetUserShoowInfo $userInfo;
    public final Function1<Boolean, Unit> $callback;
    /**
     * When true, every ending branch calls adjust(-1.0f) on the wallet manager. tryAccost passes
     * true only on the path where it calls adjust(1.0f). The flag is also forwarded to
     * sendLikeDirectRequest.
     */
    public final boolean $penalize;
    /**
     * $position and $type are read here only to be forwarded to sendLikeDirectRequest.
     */
    public final int $position;
    public final BaseActivity $activity;
    public final int $type;

    @Override
    public Unit invoke(Boolean checkResult, Boolean matchResult, String mood) {
        final boolean checkOK = checkResult.booleanValue();
        final boolean matchOK = matchResult.booleanValue();
        final String todayChatMode = mood;
        // checkNotNullParameter throws on a null mood before any list or wallet state is touched.
        Intrinsics.checkNotNullParameter(todayChatMode, "todayMood");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        CommonHelpers.logAppendStr(new StringBuilder().append("拿到信息 ").append(checkOK).append(' ').append(matchOK).append(' '), todayChatMode, "about_chat");
        // Each ending branch below runs the same sequence. It drops the id from the accosting list
        // first, so the id stops counting toward tryAccost's free limit. It then optionally
        // adjusts the wallet, tells the user, reports false and clears the pending mark. Because
        // removePending comes after the callback, a heartbeatAccost for the same user made from
        // inside the callback is still answered false.
        if (!checkOK) {
            AccostManager.instance.removeAccosting(String.valueOf($userInfo.getUserId()));
            if ($penalize) {
                Wallet.COMPANION.getManager().adjust(-1.0f);
            }
            ChatHelperKt.toastDefault($activity, ResUtils.getString(com.funme.lite.R.string.abf), 0, 2, null);
            $callback.invoke(false);
            AccostManager.instance.removePending(String.valueOf($userInfo.getUserId()));
        } else {
            // A passed check with any mood other than exactly "lively" (case-sensitive equality)
            // ends the accost with its own toast.
            if (!Intrinsics.areEqual(todayChatMode, "lively")) {
                AccostManager.instance.removeAccosting(String.valueOf($userInfo.getUserId()));
                if ($penalize) {
                    Wallet.COMPANION.getManager().adjust(-1.0f);
                }
                ChatHelperKt.toastDefault($activity, ResUtils.getString(com.funme.lite.R.string.ad1), 0, 2, null);
                $callback.invoke(false);
                AccostManager.instance.removePending(String.valueOf($userInfo.getUserId()));
            } else {
                final MeetUserShoowInfo meetUserShowInfo = $userInfo;
                // Unequal gender codes skip both the match flag and the call-feature check.
                if (meetUserShowInfo.getGender() != UserProfile.companion.getCurrent().getGender()) {
                    AccostManager.sendLikeDirectRequest(AccostManager.instance, $activity, $userInfo, $position, $penalize, $type, $callback);
                } else {
                    // A same-gender target continues only with the match flag set and calls
                    // enabled. With the match but calls disabled, the accost ends with a toast.
                    if (matchOK) {
                        if (CallSettings.Companion.getInstance().isCallEnabled()) {
                            AccostManager.sendLikeDirectRequest(AccostManager.instance, $activity, $userInfo, $position, $penalize, $type, $callback);
                        } else {
                            AccostManager.instance.removeAccosting(String.valueOf($userInfo.getUserId()));
                            if ($penalize) {
                                Wallet.COMPANION.getManager().adjust(-1.0f);
                            }
                            ChatHelperKt.toastDefault($activity, ResUtils.getString(com.funme.lite.R.string.an3), 0, 2, null);
                            $callback.invoke(false);
                            AccostManager.instance.removePending(String.valueOf($userInfo.getUserId()));
                        }
                    } else {
                        // No match: a one-button dialog replaces the toast, and its message
                        // depends on whether the target's gender code is 0.
                        AccostManager.instance.removeAccosting(String.valueOf($userInfo.getUserId()));
                        if ($penalize) {
                            Wallet.COMPANION.getManager().adjust(-1.0f);
                        }
                        final SingleButtonDialog dialog2 = new SingleButtonDialog($activity);
                        dialog2.setTitleText(ResUtils.getString(com.funme.lite.R.string.auh));
                        if (meetUserShowInfo.getGender() == 0) {
                            dialog2.setMessage(ResUtils.getString(com.funme.lite.R.string.a6_));
                        } else {
                            dialog2.setMessage(ResUtils.getString(com.funme.lite.R.string.vz));
                        }
                        dialog2.setOkText(ResUtils.getString(com.funme.lite.R.string.add));
                        dialog2.show();
                        // The callback reports false as soon as the dialog is shown, without
                        // waiting for the user to close it.
                        $callback.invoke(false);
                        AccostManager.instance.removePending(String.valueOf($userInfo.getUserId()));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AccostCheckCallback(MeetUserShoowInfo $userInfo, BaseActivity $activity, int $position, boolean $penalize, int $type, Function1<? super Boolean, Unit> callback) {
        super(3);
        this.$userInfo = $userInfo;
        this.$activity = $activity;
        this.$position = $position;
        this.$penalize = $penalize;
        this.$type = $type;
        this.$callback = (Function1<Boolean, Unit>) callback;
    }
}
