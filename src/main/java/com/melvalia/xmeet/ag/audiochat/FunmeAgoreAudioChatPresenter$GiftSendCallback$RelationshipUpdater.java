/*
 * Function1 handed to FriendManager.updateUserConversation after a successful gift send. It raises
 * a conversation's relationship value by the gift's degree times the number of gifts, reading the
 * gift id and count from the captured message, and returns the same object it was given.
 */
package com.melvalia.xmeet.ag.audiochat;

import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.chat.gift.GiftManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

public final class FunmeAgoreAudioChatPresenter$GiftSendCallback$RelationshipUpdater extends Lambda implements Function1 {
    public final UserConversationExt ext;
    public final CustomMessage message;

    public FunmeAgoreAudioChatPresenter$GiftSendCallback$RelationshipUpdater(UserConversationExt userConversationExt, CustomMessage customMessage) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.ext = userConversationExt;
        this.message = customMessage;
    }

    @Override
    public Object invoke(Object value) {
        // A value that isn't a UserConversationExt fails this cast with ClassCastException; a null
        // passes the cast and is rejected by the check below.
        UserConversationExt userConversationExt = (UserConversationExt) value;
        Intrinsics.checkNotNullParameter(userConversationExt, "it");
        // The base is the conversation passed in, not the snapshot taken at send time, so the
        // stored value is added to rather than replaced. Example: stored 10, degree 2, count 3
        // gives 10 + 2 × 3 = 16.
        BigDecimal current = userConversationExt.getRelationship();
        BigDecimal added = GiftManager.INSTANCE.getGiftDegree(this.message.getInst_gift_id()).multiply(new BigDecimal(this.message.getInst_gift_sum()));
        Intrinsics.checkNotNullExpressionValue(added, "this.multiply(other)");
        BigDecimal updated = current.add(added);
        Intrinsics.checkNotNullExpressionValue(updated, "this.add(other)");
        userConversationExt.setRelationship(updated);
        return userConversationExt;
    }
}
