/*
 * Passes the message and the activity to GiftUtils.handleGiftMessage when the callback reports
 * index 1. Any other index does nothing, and progress goes unused.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.gift.helper.GiftUtils;

public final class MediaTipMessageListener implements GiftManager.GiftCallback {
    public final MeetNewSkinChaatActivity activity;
    public MediaTipMessageListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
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
