/*
 * Predicate that is true when a MeetUserShoowInfo user already appears in the presenter's
 * conversation list. It collects every conversation's getUserID, then checks whether the user's
 * numeric id, turned into a string, is among them. For example, user 42 matches a conversation
 * whose id is "42". The id list is rebuilt on every call.
 */
package app.chat.call;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.im.conversation.bean.Conversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserInConversationFilter extends Lambda implements Function1 {
    public final ConversationListPresenter presenter;

    public UserInConversationFilter(ConversationListPresenter conversationListPresenter) {
        super(1);
        this.presenter = conversationListPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MeetUserShoowInfo meetUserShowInfo = (MeetUserShoowInfo) obj;
        Iterable iterable = this.presenter.conversationList;
        Collection userIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            userIds.add(((Conversation) it.next()).getUserID());
        }
        return Boolean.valueOf(((List) userIds).contains(String.valueOf(meetUserShowInfo.getUserId())));
    }
}
