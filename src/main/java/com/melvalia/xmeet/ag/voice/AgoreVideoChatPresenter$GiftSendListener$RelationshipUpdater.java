package com.melvalia.xmeet.ag.voice;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

// Adds the value of the sent gifts to the conversation's relationship degree
public final class AgoreVideoChatPresenter$GiftSendListener$RelationshipUpdater extends Lambda<UserConversationExt> implements Function1<UserConversationExt, UserConversationExt> {
    public final UserConversationExt conversation;
    public final CustomMessage message;

    public AgoreVideoChatPresenter$GiftSendListener$RelationshipUpdater(UserConversationExt userConversationExt, CustomMessage customMessage) {
        super(1);
        this.conversation = userConversationExt;
        this.message = customMessage;
    }

    /**
     * New relationship is the stored conversation's value plus gift degree times gift count. For
     * example, 10 + 2.5 × 3 = 17.5. The base comes from the record passed in, not from the
     * captured conversation.
     */
    public UserConversationExt invoke(UserConversationExt userConversationExt) {
        Intrinsics.checkNotNullParameter(userConversationExt, "it");
        BigDecimal relationship = userConversationExt.getRelationship();
        // The gift count is made exact through BigDecimal(int), so no rounding happens here.
        BigDecimal giftValue = GiftManager.INSTANCE.getGiftDegree(this.message.getInst_gift_id()).multiply(new BigDecimal(this.message.getInst_gift_sum()));
        Intrinsics.checkNotNullExpressionValue(giftValue, "this.multiply(other)");
        BigDecimal plus = relationship.add(giftValue);
        Intrinsics.checkNotNullExpressionValue(plus, "this.add(other)");
        userConversationExt.setRelationship(plus);
        return userConversationExt;
    }
}
