/*
 * Runs for one incoming IM message. When the message is a gift message from the user held in
 * GiftAutoAcceptManager.targetUserId, it claims the gift for the current user through
 * GiftManager.addGiftAssets, and a GiftAutoAcceptCallback handles the outcome.
 */
package app.chat.gift;

import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class AutoAcceptGiftTask implements Runnable {
    public final IMMessage $bean;

    public AutoAcceptGiftTask(IMMessage bean) {
        this.$bean = bean;
    }

    // Accepts a gift during a call when it comes from the user set for auto-accept
    @Override
    public final void run() {
        Logger2.Companion INSTANCE;
        GiftBean gift;
        String giftIdText;
        IMMessage message = this.$bean;
        // A null message yields a null sender id, which matches only when targetUserId is also
        // null; messages that are not CustomMessage are ignored.
        if (Intrinsics.areEqual(GiftAutoAcceptManager.targetUserId, message != null ? message.getUserID() : null) && (message instanceof CustomMessage)) {
            // Free gifts built by GiftSendSuccessAction carry inst 9 and are skipped here; only
            // inst 4 gifts with a present bean whose firstGift is 0 go on, anything else returns
            // without effect.
            if (((CustomMessage) message).getInst() != 4 || (gift = ((CustomMessage) message).getGift()) == null || gift.getFirstGift() != 0) {
                return;
            }
            INSTANCE = Logger2.INSTANCE;
            CommonHelpers.appendAndLog(CommonHelpers.newBuilder("通话中自动接受礼物,目前自动接受礼物的userId:"), GiftAutoAcceptManager.targetUserId, "agore");
            GiftAutoAcceptManager autoAcceptManager = GiftAutoAcceptManager.instance;
            GiftManager giftManager = GiftManager.INSTANCE;
            int parseInt = 0;
            int userId = UserProfile.companion.getInstance().getUserId();
            GiftBean requestedGift = ((CustomMessage) message).getGift();
            // A missing gift or gift ID leaves the ID at 0; a non-numeric ID makes
            // Integer.parseInt throw NumberFormatException out of run.
            if (requestedGift != null && (giftIdText = requestedGift.getGiftID()) != null) {
                parseInt = Integer.parseInt(giftIdText);
            }
            GiftBean recordGift = ((CustomMessage) message).getGift();
            GiftManager.addGiftAssets$default(giftManager, userId, parseInt, recordGift != null ? recordGift.getId() : 0, null, new GiftAutoAcceptCallback((CustomMessage) message), 8);
        }
    }
}
