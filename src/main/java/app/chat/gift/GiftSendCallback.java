/*
 * Handles the result of a gift send. It first hides the activity's loading state, then passes the
 * code, message, conversation, selected gift and gift count to the activity's static
 * handleSendResult. After that it shows a toast for code 11 or logs a success event for code 1;
 * any other code ends there.
 */
package app.chat.gift;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.callback.ChatHelperKt;
import app.chat.util.ChatEventTracker;

/**
 * 礼物发送回调
 */
public final class GiftSendCallback implements GiftManager.GiftCallback {
    public final LikeNewSkinSendGGiftActivity activity;
    public final UserConversationExt conversation;
    /**
     * Kotlin mutable int holder whose element is read only when the result arrives, so a value
     * written after construction is the one logged.
     */
    public final kotlin.jvm.internal.Ref.IntRef user;

    public GiftSendCallback(LikeNewSkinSendGGiftActivity activity, UserConversationExt conversation, kotlin.jvm.internal.Ref.IntRef user) {
        this.activity = activity;
        this.conversation = conversation;
        this.user = user;
    }

    @Override
    public void onResult(int code, CustomMessage message, float balance) {
        this.activity.hideLoading();
        LikeNewSkinSendGGiftActivity activity = this.activity;
        LikeNewSkinSendGGiftActivity.handleSendResult(activity, code, message, this.conversation, activity.selectedGift, this.activity.giftCount);
        switch (code) {
            case 11:
                ChatHelperKt.showToast(this.activity, R.string.yn, 0, 2, null);
                return;
            case 1:
                ChatEventTracker tracker = ChatEventTracker.instance;
                FunGifttVo selectedGift = this.activity.selectedGift;
                // With no gift selected, no success event is logged, though handleSendResult above
                // has already run with the null gift.
                if (selectedGift == null) {
                    return;
                }
                tracker.logGiftSendSuccess(selectedGift, String.valueOf(this.user.element));
                return;
            default:
                return;
        }
    }
}
