/*
 * Handles the outcome of a paid gift send made by sendMessageWithCallback. A failure goes straight
 * to the caller's listener. A success marks the original message dealt with, forwards the returned
 * message to the peer over the EventBus, adds the gift to the stored relationship value, tells the
 * listener and logs the send.
 */
package com.melvalia.xmeet.ag.audiochat;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import app.obf.core.util.ExternalImSend;
import app.friend.FriendManager;

import org.greenrobot.eventbus.EventBus;

public final class FunmeAgoreAudioChatPresenter$GiftSendCallback implements GiftManager.GiftCallback {
    public final UserConversationExt ext;
    public final CustomMessage message;
    public final GiftManager.GiftCallback listen;
    public final String targetId;

    public FunmeAgoreAudioChatPresenter$GiftSendCallback(CustomMessage customMessage, UserConversationExt userConversationExt, GiftManager.GiftCallback giftCallback, String targetId) {
        this.message = customMessage;
        this.ext = userConversationExt;
        this.listen = giftCallback;
        this.targetId = targetId;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        String targetId = this.targetId;
        // Any code other than 1 counts as failure: nothing is marked, posted, stored or logged.
        if (result != 1) {
            this.listen.onResult(result, customMessage, 0.0f);
            return;
        }
        this.message.upDataGiftAcceptDealStatus(true);
        if (customMessage != null) {
            customMessage.setUserID(targetId.toString());
            EventBus.getDefault().post(new ExternalImSend(customMessage));
        }
        String id = this.ext.getId();
        UserConversationExt userConversationExt = this.ext;
        CustomMessage customMessage2 = this.message;
        // Keyed by the id of the conversation found or created at send time.
        FriendManager.INSTANCE.updateUserConversation(id, new FunmeAgoreAudioChatPresenter$GiftSendCallback$RelationshipUpdater(userConversationExt, customMessage2));
        // The incoming amount is never forwarded; the listener always gets 0.
        this.listen.onResult(1, customMessage, 0.0f);
        ChatEventTracker.instance.logGiftSendSuccess(GiftManager.INSTANCE.getGiftOrEmpty(this.message.getInst_gift_id()), this.targetId);
    }
}
