/*
 * Handles the result of a gift request, and only result 1 triggers any work. It marks the
 * activity's stored custom message as accepted and refreshes the gift adapter. It then passes the
 * message to GiftUtils and logs a tracking event built from the activity's balance, the gift's
 * name and the peer id.
 */
package app.chat.callback;

import app.gift.helper.GiftUtils;
import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GiftAcceptCallback implements GiftManager.GiftCallback {

    public final MeetNewSkinChaatActivity activity;

    public GiftAcceptCallback(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, CustomMessage message, float complete) {
        if (result == 1) {
            CustomMessage customMessage = this.activity.customMessage;
            // Throws when the activity holds no custom message. The accepted status goes to this
            // stored message, not to the message argument.
            Intrinsics.checkNotNull(customMessage);
            customMessage.upDataGiftAcceptDealStatus(true);
            this.activity.getGiftAdapter().notifyDataSetChanged();
            // Runs before the message argument is null-checked below.
            GiftUtils.handleGiftMessage(this.activity, message);
            ChatEventTracker tracker = ChatEventTracker.instance;
            String ref = this.activity.balance.toString();
            Intrinsics.checkNotNullExpressionValue(ref, "relationship.toString()");
            GiftManager instance = GiftManager.INSTANCE;
            // A success result needs a non-null message carrying a gift, otherwise these checks
            // throw before the event is logged.
            Intrinsics.checkNotNull(message);
            GiftBean giftBean = message.getGift();
            Intrinsics.checkNotNull(giftBean);
            // The gift name is looked up in GiftManager by the gift's id.
            String giftName = instance.getGiftName(giftBean.getId());
            String chatId = this.activity.peerId;
            Objects.requireNonNull(tracker);
            Intrinsics.checkNotNullParameter(ref, "ref");
            Intrinsics.checkNotNullParameter(giftName, "giftName");
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            // statisticsObj carries the balance text, entrance the gift name, and tab the peer id.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_chat_get_requgift_sendsuc";
            baseTrackData.statisticsObj = ref;
            baseTrackData.entrance = giftName;
            baseTrackData.tab = chatId;
            RequestHelper.trackEvent(baseTrackData);
        }
    }
}
