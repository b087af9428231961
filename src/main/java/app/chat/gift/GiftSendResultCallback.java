/*
 * Finishes the gift activity with a result once a send completes. Status 1 forwards the message
 * and returns the gift id, count and type; any other status returns only a failure code.
 */
package app.chat.gift;

import android.content.Intent;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.obf.core.util.ExternalImSend;

public final class GiftSendResultCallback implements GiftManager.GiftCallback {
    public final LikeNewSkinSendGGiftActivity $activity;

    public GiftSendResultCallback(LikeNewSkinSendGGiftActivity $activity) {
        this.$activity = $activity;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float price) {
        this.$activity.hideLoading();
        if (result == 1) {
            if (customMessage != null) {
                // The message is re-addressed to the activity's target before it is posted on the
                // EventBus as an ExternalImSend; a null message skips the post but still returns
                // success.
                customMessage.setUserID(this.$activity.targetId);
                org.greenrobot.eventbus.EventBus.getDefault().post(new ExternalImSend(customMessage));
            }
            Intent intent = new Intent();
            intent.putExtra("result_code", 200);
            FunGifttVo funGifttVo = this.$activity.selectedGift;
            intent.putExtra("gift_id", funGifttVo != null ? Integer.valueOf(funGifttVo.getId()) : null);
            intent.putExtra("gift_sum", this.$activity.giftCount);
            intent.putExtra("type", this.$activity.type);
            this.$activity.setResult(200, intent);
            this.$activity.finish();
            return;
        }
        // Both paths call setResult with 200, so the caller must read the result_code extra, 200
        // or 202, to tell them apart.
        Intent failIntent = new Intent();
        failIntent.putExtra("result_code", 202);
        this.$activity.setResult(200, failIntent);
        this.$activity.finish();
    }
}
