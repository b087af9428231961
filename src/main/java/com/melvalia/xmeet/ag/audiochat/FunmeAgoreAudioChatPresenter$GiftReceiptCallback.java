/*
 * Handles the outcome of the gift refusal sent by the presenter's onSendMessage, re-addressing a
 * successful reply to the peer and posting it on the EventBus as an ExternalImSend.
 */
package com.melvalia.xmeet.ag.audiochat;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;
import app.obf.core.util.ExternalImSend;

import org.greenrobot.eventbus.EventBus;

public final class FunmeAgoreAudioChatPresenter$GiftReceiptCallback implements GiftManager.GiftCallback {
    public final CustomMessage message;
    public final String targetId;

    public FunmeAgoreAudioChatPresenter$GiftReceiptCallback(CustomMessage customMessage, String targetId) {
        this.message = customMessage;
        this.targetId = targetId;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        // Runs before the result check, so the original message is marked dealt with even when the
        // send failed.
        this.message.upDataGiftAcceptDealStatus(true);
        if (result == 1 && customMessage != null) {
            customMessage.setUserID(this.targetId);
            EventBus.getDefault().post(new ExternalImSend(customMessage));
        }
    }
}
