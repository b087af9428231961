/*
 * Handles the outcome of an accost attempt for one user, given as a success flag and a code. On
 * success it either adds the user as a friend or posts a holder event, then bumps a persisted
 * counter and its timestamp, and may show a new-user purchase dialog. It then picks a quick text
 * and sends it as a chat card, and the attached AccostSendCallback finishes the flow. On failure
 * it clears the user's accosting and pending entries in AccostManager, shows a toast and reports
 * false through onResult. All captured fields are set once by the caller.
 */
package app.chat.util;

import app.chat.callback.RequestHelper;
import app.ui.base.BaseActivity;
import app.util.Logger2;
import app.core.main.common.util.ResUtils;
import app.data.db.PreferenceProperty;
import app.obf.core.util.UserShowInfoHolder;
import app.friend.FriendManager;
import app.friend.UserProfile;
import app.friend.UserTimeTracker;
import app.friend.Wallet;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import app.pay.BuyController;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;

public final class AccostSendAction extends Lambda implements Function2 {
    /**
     * A shared, mutable flag that is read only when invoke runs. The caller's value at that moment
     * decides between adding a friend and posting the holder event.
     */
    public final Ref.BooleanRef $isShouldAddFriend;
    public final MeetUserShoowInfo $userInfo;
    public final int $position;
    public final BaseActivity $tipHost;
    public final boolean $deductCoins;
    /**
     * Called with false on the failure path here. On success it is handed to AccostSendCallback,
     * which reports the final result through it.
     */
    public final Function1<Boolean, Unit> $onResult;

    public AccostSendAction(Ref.BooleanRef isShouldAddFriend, MeetUserShoowInfo meetUserShowInfo, int position, BaseActivity baseActivity, boolean deductCoins, Function1<? super Boolean, Unit> onResult) {
        super(2);
        this.$isShouldAddFriend = isShouldAddFriend;
        this.$userInfo = meetUserShowInfo;
        this.$position = position;
        this.$tipHost = baseActivity;
        this.$deductCoins = deductCoins;
        this.$onResult = (Function1<Boolean, Unit>) onResult;
    }

    @Override
    public Object invoke(Object success, Object code) {
        // Unboxes the generic arguments. A non-Boolean success value or a non-Number code throws
        // ClassCastException.
        invoke(((Boolean) success).booleanValue(), ((Number) code).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success, int code) {
        if (success) {
            if (this.$isShouldAddFriend.element) {
                FriendManager.INSTANCE.addFriend(this.$userInfo, this.$position);
            } else {
                EventBus eventBus = EventBus.getDefault();
                MeetUserShoowInfo meetUserShowInfo = this.$userInfo;
                int position = this.$position;
                // The holder carries the user info, plus the list position stored in its level
                // field, to EventBus subscribers.
                UserShowInfoHolder userShowInfoHolder = new UserShowInfoHolder();
                userShowInfoHolder.showInfo = meetUserShowInfo;
                userShowInfoHolder.level = position;
                eventBus.post(userShowInfoHolder);
            }
            PreferenceProperty addFriendCountPref = AccostManager.addFriendCountPref;
            KProperty<Object>[] properties = AccostManager.delegatedProperties;
            // Reads the counter stored under properties[1], adds one and writes it back. For
            // example, a stored count of 3 becomes 4.
            int addFriendCount = ((Number) addFriendCountPref.getValue(properties[1])).intValue() + 1;
            addFriendCountPref.setValue(properties[1], addFriendCount);
            // The reset timestamp under properties[2] is set to the current clock time on every
            // successful accost, not only when the counter starts over.
            long now = UserTimeTracker.clock.currentTimeMillis();
            AccostManager.addFriendCountResetPref.setValue(properties[2], now);
            Logger2.Companion.logInfo("about_chat", "发送消息");
            // A paid count of zero shows the new-user dialog on tipHost before the message is
            // sent.
            if (UserProfile.COMPANION.get().getPaidCount() == 0) {
                BuyController.INSTANCE.showNewUserDialog(this.$tipHost, this.$position);
            }
            ChatCardSender chatCardSender = ChatCardSender.INSTANCE;
            MessageSender advancedMsgListener = ImManager.getAdvancedMsgListener();
            QuickTextStore quickTextStore = QuickTextStore.INSTANCE;
            // Fallback text. It stays the message text when no quick text has been fetched,
            // because with a size of zero no index is picked.
            String text = ResUtils.getString(R.string.z1);
            int size = QuickTextStore.fetchedQuickTexts.size();
            ArrayList<Integer> indexes = new ArrayList<>();
            // With zero or one fetched texts, every index is taken in order: size 0 yields no
            // index and size 1 yields index 0.
            if (size <= 1) {
                for (int i = 0; i < size; i++) {
                    indexes.add(Integer.valueOf(i));
                }
            } else {
                // Picks one random index; if it is taken, the nearest free index below it, else above it, is used.
                pick:
                for (int i = 0; i < 1; i++) {
                    // For example, with size 5 and an empty list, nextInt may return 3.
                    // containsIndex is false for an empty list, so 3 is added directly.
                    int index = Random.Default.nextInt(size);
                    if (quickTextStore.containsIndex(indexes, index)) {
                        int lower = index - 1;
                        int found;
                        while (true) {
                            // Reaching -1 means no free index exists below. found stays 0 and the
                            // upward scan runs instead.
                            if (lower <= -1) {
                                found = 0;
                                break;
                            }
                            if (!quickTextStore.containsIndex(indexes, lower)) {
                                indexes.add(Integer.valueOf(lower));
                                found = 1;
                                break;
                            }
                            lower--;
                        }
                        if (found == 0) {
                            do {
                                // Running past the last index ends the single pass without adding
                                // anything, so text keeps its fallback value.
                                if (++index >= size) {
                                    continue pick;
                                }
                            } while (quickTextStore.containsIndex(indexes, index));
                            indexes.add(Integer.valueOf(index));
                        }
                    } else {
                        indexes.add(Integer.valueOf(index));
                    }
                }
            }
            // Each index below size overwrites text, so the last index in the list wins. The list
            // holds at most one entry here.
            for (Integer index : indexes) {
                if (index.intValue() < size) {
                    text = QuickTextStore.fetchedQuickTexts.get(index).getContent();
                }
            }
            IMMessage textMessage = advancedMsgListener.createTextMessage(text);
            // Marks the message as an accost, as unpaid and with from set to 0 before it is sent.
            textMessage.setTextIsAccosted(true);
            textMessage.setPaid(false);
            textMessage.setFrom(0);
            // Sends to the user's id as a string. The callback gets onResult, the user info, the
            // deduct flag, the position and tipHost, so it can either complete the flow or undo
            // the accosting state.
            ChatCardSender.sendChatCard$default(chatCardSender, textMessage, String.valueOf(this.$userInfo.getUserId()), null, 0, null, null, new AccostSendCallback(this.$onResult, this.$userInfo, this.$deductCoins, this.$position, this.$tipHost), null, false, 432);
            return;
        }
        // Failure path: accosting is removed first, then the optional coin adjustment, the toast
        // and the false result run, and the pending entry is removed last. This is the same order
        // AccostSendCallback.onError uses.
        AccostManager accostManager = AccostManager.INSTANCE;
        accostManager.removeAccosting(String.valueOf(this.$userInfo.getUserId()));
        if (this.$deductCoins) {
            Wallet.COMPANION.get().adjustCoins(-1.0f);
        }
        RequestHelper.showToast$default(this.$tipHost, ResUtils.getString(R.string.v0), 0, 2, null);
        this.$onResult.invoke(Boolean.FALSE);
        accostManager.removePending(String.valueOf(this.$userInfo.getUserId()));
    }
}
