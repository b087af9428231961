/*
 * Bridges a gift-send result back into the gift activity: it hides the loading indicator and hands
 * the status and message, with the stored conversation, to the activity's send-result handler.
 */
package app.chat.gift;

import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

public final class ActivityGiftCallback implements GiftManager.GiftCallback {
    public final LikeNewSkinSendGGiftActivity $activity;
    public final UserConversationExt $conversationExt;

    public ActivityGiftCallback(LikeNewSkinSendGGiftActivity activity, UserConversationExt conversationExt) {
        this.$activity = activity;
        this.$conversationExt = conversationExt;
    }

    @Override
    public void onResult(int status, CustomMessage msg, float price) {
        this.$activity.hideLoading();
        LikeNewSkinSendGGiftActivity activity = this.$activity;
        // selectedGift and giftCount are read from the activity when the result arrives, not when
        // this callback was built, so a change made in between is what gets passed; price is not
        // forwarded.
        LikeNewSkinSendGGiftActivity.handleSendResult$default(activity, status, msg, this.$conversationExt, activity.selectedGift, activity.giftCount);
    }
}
