/*
 * Callback for a gift sent through GiftManager.sendGift that applies local side effects on result
 * code 1 before reporting to the caller's callback. On success it marks the sent message, forwards
 * any reply message to the target over EventBus, adds the gift's value to the stored
 * conversation's relationship, passes 1 on and logs the send. Any other code is passed on
 * unchanged.
 */
package com.melvalia.xmeet.ag.voice;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import app.obf.core.util.ExternalImSend;
import app.friend.FriendManager;

import org.greenrobot.eventbus.EventBus;

public final class AgoreVideoChatPresenter$GiftSendListener implements GiftManager.GiftCallback {
    public final CustomMessage sentMessage;
    public final UserConversationExt conversation;
    public final GiftManager.GiftCallback callback;
    public final String targetId;

    public AgoreVideoChatPresenter$GiftSendListener(CustomMessage customMessage, UserConversationExt userConversationExt, GiftManager.GiftCallback giftCallback, String targetId) {
        this.sentMessage = customMessage;
        this.conversation = userConversationExt;
        this.callback = giftCallback;
        this.targetId = targetId;
    }

    @Override
    public void onResult(int result, CustomMessage customMessage, float amount) {
        if (result == 1) {
            this.sentMessage.upDataGiftAcceptDealStatus(true);
            if (customMessage != null) {
                customMessage.setUserID(this.targetId.toString());
                EventBus.getDefault().post(new ExternalImSend(customMessage));
            }
            // The update is keyed by the conversation id, and the lambda adds gift degree times
            // gift count to whatever record it is handed.
            FriendManager.INSTANCE.updateUserConversation(this.conversation.getId(), new AgoreVideoChatPresenter$GiftSendListener$RelationshipUpdater(this.conversation, this.sentMessage));
            // The caller always receives 0 as the amount, whatever amount arrived here.
            this.callback.onResult(1, customMessage, 0.0f);
            ChatEventTracker chatEventTracker = ChatEventTracker.instance;
            chatEventTracker.logGiftSendSuccess(GiftManager.INSTANCE.getGiftOrEmpty(this.sentMessage.getInst_gift_id()), this.targetId);
            return;
        }
        this.callback.onResult(result, customMessage, 0.0f);
    }
}
