package app.chat.gift;

import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.im.conversation.bean.UserConversationExt;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the gift's degree times the count to the relationship value. The base comes from the
 * argument, which must be a UserConversationExt, and the result is written to it.
 */
public final class RelationshipUpdater extends Lambda<UserConversationExt> implements Function1<Object, UserConversationExt> {
    public final UserConversationExt conversation;
    public final FunGifttVo gift;
    public final int count;

    public RelationshipUpdater(UserConversationExt conversation, FunGifttVo gift, int count) {
        super(1);
        this.conversation = conversation;
        this.gift = gift;
        this.count = count;
    }

    @Override
    public final UserConversationExt invoke(Object p1) {
        BigDecimal relationship = ((UserConversationExt) p1).getRelationship();
        // With no gift, the degree for id 1 is used. For example, degree 2.5 and count 3 add 7.5,
        // kept exact in BigDecimal.
        BigDecimal degree = GiftManager.INSTANCE.getGiftDegree(this.gift == null ? 1 : this.gift.getId());
        BigDecimal multiplier = new BigDecimal(this.count);
        BigDecimal bigDecimal = degree.multiply(multiplier);
        relationship = relationship.add(bigDecimal);
        ((UserConversationExt) p1).setRelationship(relationship);
        return (UserConversationExt) p1;
    }
}
