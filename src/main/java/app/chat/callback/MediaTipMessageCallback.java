/*
 * Forwards a gift message to GiftUtils.handleGiftMessage together with the activity, but only when
 * index is 1. Every other index is ignored, and the progress value is never used.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.gift.helper.GiftUtils;

public final class MediaTipMessageCallback implements GiftManager.GiftCallback {
    public final MeetNewSkinChaatActivity activity;
    public MediaTipMessageCallback(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        activity = meetNewSkinChaatActivity;
    }
    @Override
    public void onResult(int index, CustomMessage message, float progress) {
        if (index == 1) {
            GiftUtils.handleGiftMessage(activity, message);
            return;
        }
    }
}
