/*
 * Runs the accost flow for a target user and tracks which targets are in flight. heartbeatAccost
 * is the entry point: it rejects repeats through pendingUserIds, reports a tracking event, then
 * opens an existing chat, shows a blocked toast or dialog, or calls tryAccost. tryAccost adds the
 * target to accostingUserIds, chooses a free or paid accost and calls startAccost. The server's
 * answer reaches AccostCheckCallback, which may continue to sendLikeDirectRequest. The two static
 * collections are changed under the singleton's lock and shared with those callback classes, which
 * remove ids when a path ends. First-time flags and the saved user id live in preference
 * properties read through the delegates array.
 */
package app.chat.util;

import android.content.Intent;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeCallConfiigRequest;
import com.melvalia.xmeet.bean.LikeDirectFriendRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.pay.view.MeetNewSkinQuickTeextBuyActivity;

import app.common.view.CommonHelpers;
import app.friend.FriendManager;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.main.core.api.UserApi;
import app.ui.base.BaseActivity;
import app.ui.dialog3.CommonDialog;
import app.util.Logger2;
import app.util.PrefDelegate;
import app.chat.callback.ChatHelperKt;
import app.chat.callback.ChatStarter;
import app.data.db.PreferenceProperty;
import app.main.core.guide.HeartbeatGuide;
import app.main.core.pay.quick.view.QuickBuyEntrance;
import app.main.core.stat.StatEvent;

import java.util.ArrayList;
import java.util.Objects;
import java.util.TreeSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AccostManager {
    /**
     * Target ids whose accost is running. Being an ArrayList, it counts the same id twice if added
     * twice, and remove(Object) drops only one copy.
     */
    public static ArrayList<String> accostingUserIds;
    /**
     * Target ids between heartbeatAccost's duplicate check and the end of their flow. Being a set,
     * it holds each id once.
     */
    public static TreeSet<String> pendingUserIds;
    public static boolean accostInProgress;
    /**
     * Property references passed to the preference getters and setters. Each pref must be used
     * with its own index: 0 for firstAccostGuide, 3 for userId, 4 for firstAccostTip.
     */
    public static final KProperty<Object>[] delegates;
    public static final PreferenceProperty firstAccostGuidePref;
    public static final PreferenceProperty addFriendCountPref;
    public static final PreferenceProperty addFriendCountResetPref;
    /**
     * Builds the UserApi through UserServiceProvider on the first getUserService call. Later calls
     * return the same instance.
     */
    public static final Lazy serviceLazy;
    public static final PrefDelegate userIdPref;
    public static final PreferenceProperty firstAccostTipPref;
    public static final AccostManager instance;

    static {
        // The order of these five references fixes the delegates indices used across the class.
        // Index 1 is the add-friend count and index 2 is its reset time.
        KProperty[] properties = new KProperty[5];
        Integer zero = 0;
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AccostManager.class, "firstAccostGuide", "getFirstAccostGuide()Z", 0));
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AccostManager.class, "todayAddFriendCount", "getTodayAddFriendCount()I", 0));
        properties[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AccostManager.class, "addFriendCountResetTime", "getAddFriendCountResetTime()J", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(AccostManager.class, "userId", "getUserId()I", 0));
        properties[4] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AccostManager.class, "firstAccostTip", "getFirstAccostTip()Z", 0));
        delegates = properties;
        instance = new AccostManager();
        pendingUserIds = new TreeSet<>();
        Boolean trueValue = Boolean.TRUE;
        // Both first-time flags start true, so the first over-limit attempt with enough balance
        // shows the heartbeat guide instead of starting an accost. The counters start at 0.
        firstAccostGuidePref = new PreferenceProperty<>("keyAccostGuide", trueValue);
        addFriendCountPref = new PreferenceProperty<>("keyUserAddFriendCount", zero);
        addFriendCountResetPref = new PreferenceProperty<>("keyUserAddFriendCountResetTime", 0L);
        serviceLazy = LazyKt.lazy(UserServiceProvider.INSTANCE);
        userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", zero);
        accostingUserIds = new ArrayList<>();
        firstAccostTipPref = new PreferenceProperty<>("keyFirstAccostTip", trueValue);
    }

    /** The same manager and properties under the names Java callers of an object use. */
    public static final AccostManager INSTANCE = instance;
    public static final KProperty<Object>[] delegatedProperties = delegates;

    /**
     * Static, with the manager passed in explicitly. When the current user's gender code is 1 and
     * the target's is 0, no friend request is made and sendCallback is invoked at once with (true,
     * 0). Otherwise requestDirectFriends runs, and its paid-ids, failure and false-result
     * callbacks all wrap the same sendCallback. The BooleanRef is handed to AccostSendAction, so
     * it sees the same allow flag.
     */
    public static final void sendLikeDirectRequest(AccostManager manager, BaseActivity activity, MeetUserShoowInfo userInfo, int position, boolean penalize, int type, Function1 callBack) {
        Objects.requireNonNull(manager);
        final Ref.BooleanRef allowSendLike = new Ref.BooleanRef();
        allowSendLike.element = true;
        if (UserProfile.companion.getCurrent().getGender() == 1 && userInfo.getGender() == 0) {
            allowSendLike.element = false;
        }
        final boolean finalAllowSendLike = allowSendLike.element;
        final String userId2 = String.valueOf(userInfo.getUserId());
        AccostSendAction sendCallback = new AccostSendAction(allowSendLike, userInfo, position, activity, penalize, callBack);
        if (finalAllowSendLike) {
            Logger2.LogPrinter logPrinter = Logger2.companion;
            Logger2.LogPrinter.logInfo("about_chat", "开始加好友发送搭讪");
        } else {
            Logger2.LogPrinter logPrinter2 = Logger2.companion;
            Logger2.LogPrinter.logInfo("about_chat", "开始发送搭讪(不直接添加好友）");
        }
        if (!finalAllowSendLike) {
            sendCallback.invoke(true, 0);
        } else {
            // The id goes back to an int for the request. It came from String.valueOf of an int,
            // so parseInt receives a valid number.
            FriendManager.INSTANCE.requestDirectFriends(activity, new LikeDirectFriendRequest(Integer.valueOf(Integer.parseInt(userId2)), 0, null, 4, 0.0d), new app.chat.callback.PaidUserIdsCallback(sendCallback, userId2), new app.chat.callback.FailureCallback(sendCallback), new app.chat.callback.FalseResultCallback(sendCallback));
        }
    }

    /**
     * Synchronized on the singleton, like the add in tryAccost and the pending-set updates.
     */
    public final synchronized void removeAccosting(String userId) {
        accostingUserIds.remove(userId);
    }

    /**
     * Asks the server to check the call config for the target, passing the saved user id. The
     * AccostCheckCallback built here holds penalize and the caller's callback. It is handed to
     * both the success and failure wrappers.
     */
    public final void startAccost(final BaseActivity activity, final MeetUserShoowInfo userInfo, final int position, final boolean penalize, final int type, Function1<? super Boolean, Unit> callBack) {
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.logInfo("about_chat", "开始搭讪！！！！！");
        AccostCheckCallback checkCallback = new AccostCheckCallback(userInfo, activity, position, penalize, type, callBack);
        ChatHelperKt.request(getUserService().checkCallConfig(new LikeCallConfiigRequest(Integer.valueOf(userInfo.getUserId())), getSavedUserId()), null, false, new FunCallConfigCallback(checkCallback), new FailureCallback(checkCallback));
    }

    public final synchronized void removePending(String userId) {
        pendingUserIds.remove(userId);
    }

    /**
     * True while at least one copy of the id is in the accosting list.
     */
    public final boolean isAccosting(String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        return accostingUserIds.contains(targetId);
    }

    /**
     * Registers the target as accosting and picks one of four outcomes. VIP users, and others
     * under the limit, start a free accost with penalize false. Over the limit, a balance below
     * 1.0 opens the quick-buy screen. A first attempt with enough balance shows the heartbeat
     * guide. Later attempts start a paid accost and call adjust(1.0f). Each outcome that does not
     * start an accost reports false, clears pending and removes the accosting entry added here.
     */
    public final void tryAccost(BaseActivity c, final MeetUserShoowInfo userInfo, final int position, final int type, final Function1<? super Boolean, Unit> callBack) {
        final Boolean falseValue = Boolean.FALSE;
        int userId = userInfo.getUserId();
        UserProfile.Companion profile;
        boolean canAccost;
        synchronized (this) {
            Logger2.LogPrinter logPrinter = Logger2.companion;
            Logger2.LogPrinter.logInfo("user_info", "目前已经搭讪： " + accostingUserIds.size());
            accostingUserIds.add(String.valueOf(userId));
            profile = UserProfile.companion;
            // VIP users are not limited; others may have at most five accosts running for free
            if (profile.getCurrent().isVip()) {
                canAccost = true;
            } else {
                // The id is already added, so the count includes it. With four running, size
                // becomes 5 and passes; with five running, size becomes 6 and fails.
                canAccost = accostingUserIds.size() < 6;
            }
        }
        // startAccost runs outside the lock, so only the list update and the limit check happen
        // together.
        if (canAccost) {
            startAccost(c, userInfo, position, false, type, callBack);
        } else {
            Wallet.Companion wallet = Wallet.COMPANION;
            // Not enough balance: report false, then open the purchase screen with the position as
            // "from". The first-accost tip flag is also cleared, so later attempts with enough
            // balance skip the guide branch.
            if (wallet.getManager().getBalance() < 1.0f) {
                callBack.invoke(falseValue);
                removePending(String.valueOf(userInfo.getUserId()));
                Intrinsics.checkNotNullParameter(c, "c");
                Intent intent = new Intent(c, MeetNewSkinQuickTeextBuyActivity.class);
                intent.putExtra("from", position);
                int entrance = QuickBuyEntrance.DEFAULT_ENTRANCE;
                intent.putExtra("ENTRANCE", "0");
                c.startActivity(intent);
                c.overridePendingTransition(R.anim.abc_popup_enter, R.anim.abc_popup_exit);
                firstAccostTipPref.setValue(delegates[4], falseValue);
                StatEvent event = CommonHelpers.newEvent(ChatEventTracker.INSTANCE);
                event.event = "f000_getgemsorvip_show";
                event.userType = CommonHelpers.describeUser(profile, 1);
                event.entrance = String.valueOf(position);
                ChatHelperKt.report(event);
                removeAccosting(String.valueOf(userInfo.getUserId()));
            } else {
                PreferenceProperty pref = firstAccostTipPref;
                KProperty<Object>[] properties = delegates;
                // The flag is cleared first so the guide appears once. This branch does not start
                // the accost.
                if ((Boolean) pref.getValue(properties[4])) {
                    pref.setValue(properties[4], falseValue);
                    callBack.invoke(falseValue);
                    removePending(String.valueOf(userInfo.getUserId()));
                    HeartbeatGuide.INSTANCE.show(c, 20);
                    StatEvent event = CommonHelpers.newEvent(ChatEventTracker.INSTANCE);
                    event.event = "f000_firstheartbeat_show";
                    event.userType = CommonHelpers.describeUser(profile, 1);
                    event.entrance = String.valueOf(position);
                    ChatHelperKt.report(event);
                    removeAccosting(String.valueOf(userInfo.getUserId()));
                } else {
                    startAccost(c, userInfo, position, true, type, callBack);
                    // adjust runs after startAccost has only sent the asynchronous check. Because
                    // penalize is true here, AccostCheckCallback calls adjust(-1.0f) on its ending
                    // branches.
                    wallet.getManager().adjust(1.0f);
                }
            }
        }
    }

    /**
     * Current user id from preferences; the delegate was built with 0, and that value is passed to
     * checkCallConfig as is.
     */
    public final int getSavedUserId() {
        return ((Number) userIdPref.getValue(delegates[3])).intValue();
    }

    /**
     * Clears the first-accost-guide flag, rejects a target already pending, reports
     * c000_heartbeat_cc, then marks the target pending. A target with a chat session opens that
     * chat and reports true. A target in the blocked-by list gets a toast and false. A target in
     * the blocked list gets a confirm dialog. Any other target goes to tryAccost.
     */
    public final void heartbeatAccost(BaseActivity activity, MeetUserShoowInfo info, int position, String algorithm, int typeListByVipUser, Function1<? super Boolean, Unit> realCallBack) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        Intrinsics.checkNotNullParameter(realCallBack, "realCallBack");
        Boolean falseValue = Boolean.FALSE;
        firstAccostGuidePref.setValue(delegates[0], falseValue);
        final String userIds = String.valueOf(info.getUserId());
        boolean pending;
        // Duplicate guard: while a target's first flow is unfinished, another call for it gets
        // false and changes nothing except the guide flag.
        synchronized (this) {
            pending = pendingUserIds.contains(userIds);
        }
        if (pending) {
            realCallBack.invoke(falseValue);
            return;
        }
        ChatEventTracker tracker = ChatEventTracker.INSTANCE;
        String valueOf = String.valueOf(info.getUserId());
        Objects.requireNonNull(tracker);
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        Intrinsics.checkNotNullParameter(valueOf, "userId");
        StatEvent event = new StatEvent();
        String entrance = "";
        // Maps position to the reported entrance: 1→"1", 2→"4", 3→"5", 4→"2". Any other value
        // leaves it empty.
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    if (position == 4) {
                        entrance = "2";
                    }
                } else {
                    entrance = "5";
                }
            } else {
                entrance = "4";
            }
        } else {
            entrance = "1";
        }
        event.event = "c000_heartbeat_cc";
        event.userType = CommonHelpers.describeUser(UserProfile.companion, 1);
        event.entrance = entrance;
        // A type of -1 leaves the tab unset; any other type is reported one-based, e.g. type 0
        // gives tab "1".
        if (typeListByVipUser != -1) {
            event.tab = String.valueOf(typeListByVipUser + 1);
        }
        // An empty algorithm string is left out of the event.
        if (algorithm.length() > 0) {
            event.algorithm = algorithm;
        }
        event.targetId = valueOf;
        ChatHelperKt.report(event);
        String userId = String.valueOf(info.getUserId());
        // From here, each branch that ends inside this method clears the pending mark again. The
        // dialog and tryAccost paths leave that to their own handlers.
        synchronized (this) {
            pendingUserIds.add(userId);
        }
        FriendManager fm = FriendManager.INSTANCE;
        // An existing session opens that chat directly, so no accost is made and the callback gets
        // true.
        if (fm.getSession(String.valueOf(info.getUserId())) != null) {
            ChatStarter.startChatDefault(ChatStarter.INSTANCE, activity, String.valueOf(info.getUserId()), "FROM_DETAILS", info.getAvatar(), info.getNickname(), 0, false, false, 192);
            realCallBack.invoke(Boolean.TRUE);
            removePending(String.valueOf(info.getUserId()));
        } else {
            if (kotlin.collections.ArraysKt.contains(fm.getBlockedByIds(), info.getUserId())) {
                ChatHelperKt.toastResDefault(activity, com.funme.lite.R.string.ma, 0, 2, null);
                realCallBack.invoke(falseValue);
                removePending(String.valueOf(info.getUserId()));
                return;
            }
            // The dialog ignores outside touches and back, so the user must choose. OK runs
            // BlockUserAction, which goes on to tryAccost. Cancel runs CancelAccostAction, which
            // clears pending and reports false.
            if (kotlin.collections.ArraysKt.contains(fm.getBlockedIds(), info.getUserId())) {
                CommonDialog dialog = new CommonDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                String string = activity.getResources().getString(com.funme.lite.R.string.nh, info.getNickname());
                Intrinsics.checkNotNullExpressionValue(string, "activity.resources.getSt…                        )");
                dialog.setMessage(string);
                dialog.setOkTextRes(com.funme.lite.R.string.azh);
                dialog.setCancelTextRes(com.funme.lite.R.string.ac2);
                dialog.okCallback = new BlockUserAction(info, activity, position, typeListByVipUser, realCallBack);
                dialog.cancelCallback = new CancelAccostAction(info, realCallBack, dialog);
                dialog.show();
                return;
            }
            tryAccost(activity, info, position, typeListByVipUser, realCallBack);
        }
    }

    public final UserApi getUserService() {
        return (UserApi) serviceLazy.getValue();
    }
}
