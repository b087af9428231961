/*
 * Acts on a gift result only when the code is 1 and a reply message came back. It then marks the
 * sent message's gift accept status, addresses the reply to the target user and posts it on the
 * default EventBus as an ExternalImSend; any other result is ignored.
 */
package com.melvalia.xmeet.ag.voice;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.obf.core.util.ExternalImSend;

import org.greenrobot.eventbus.EventBus;

public final class AgoreVideoChatPresenter$GiftResultListener implements GiftManager.GiftCallback {
    public final CustomMessage sentMessage;
    public final String targetId;

    public AgoreVideoChatPresenter$GiftResultListener(CustomMessage customMessage, String targetId) {
        this.sentMessage = customMessage;
        this.targetId = targetId;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        if (result == 1 && customMessage != null) {
            this.sentMessage.upDataGiftAcceptDealStatus(true);
            customMessage.setUserID(this.targetId);
            EventBus.getDefault().post(new ExternalImSend(customMessage));
        }
    }
}
