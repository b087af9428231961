/*
 * Receives conversation events from the Tencent IM SDK and relays them to the listeners held by a
 * ConversationRepository. The change and new-conversation callbacks keep only conversations of
 * type 1 and convert each with ConversationConverter. They hand the resulting list to every
 * registered ConversationManager.ConversationListener, then post an EventBus event carrying the
 * same list. The three server-sync callbacks carry no data and map to plain listener calls: sync
 * start clears, sync finish refreshes and sync failure completes. Listeners are looked up on the
 * repository at each event, so listeners registered later still receive later events.
 */
package app.module.core.im.conversation;

import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;

import app.util.ViewExtKt;
import app.im.api.ConversationManager;
import im.conversation.ConversationRepository;
import im.conversation.convert.ConversationConverter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ConversationListener extends V2TIMConversationListener {
    /**
     * Source of the listener list, read through ConversationRepository.getListeners on every
     * callback instead of being copied here.
     */
    public final ConversationRepository manager;

    public ConversationListener(ConversationRepository manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
        super.onConversationChanged(conversationList);
        // Builds a log line from the first conversation's show name and type; for an empty list
        // firstOrNull gives null and the line reads onConversationChanged:null null.
        StringBuilder builder = new StringBuilder("onConversationChanged:");
        V2TIMConversation first = CollectionsKt.firstOrNull(conversationList);
        builder = builder.append(first != null ? first.getShowName() : null).append(' ');
        first = CollectionsKt.firstOrNull(conversationList);
        ViewExtKt.logInfo(this, builder.append(first != null ? first.getType() : null).toString());

        // Only one-to-one conversations are forwarded
        ArrayList<Conversation> conversations = new ArrayList<>();
        for (V2TIMConversation conversation : conversationList) {
            if (conversation.getType() == 1) {
                Conversation data = ConversationConverter.toConversation(conversation);
                conversations.add(data);
            }
        }

        // Listeners are notified before the EventBus post, and both happen even when the batch
        // held no type-1 conversation, so subscribers may receive an empty list.
        for (ConversationManager.ConversationListener l : ConversationRepository.getListeners(manager)) {
            l.onConversationsUpdated(conversations);
        }
        EventBus.getDefault().post(new ConversationRepository.ImMessageChange(conversations));
    }

    @Override
    public void onNewConversation(List<V2TIMConversation> conversationList) {
        super.onNewConversation(conversationList);
        ArrayList<Conversation> conversations = new ArrayList<>();
        for (V2TIMConversation conversation : conversationList) {
            if (conversation.getType() == 1) {
                Conversation data = ConversationConverter.toConversation(conversation);
                conversations.add(data);
            }
        }

        // Unlike a change, a new-conversation batch with no type-1 entries notifies nobody and
        // posts no ImNewMessage event.
        if (!conversations.isEmpty()) {
            for (ConversationManager.ConversationListener l : ConversationRepository.getListeners(manager)) {
                l.onConversationsAdded(conversations);
            }
            EventBus.getDefault().post(new ConversationRepository.ImNewMessage(conversations));

        }
    }

    @Override
    public void onSyncServerFailed() {
        super.onSyncServerFailed();
        for (ConversationManager.ConversationListener l : ConversationRepository.getListeners(manager)) {
            l.onComplete();
        }
    }

    @Override
    public void onSyncServerFinish() {
        super.onSyncServerFinish();
        for (ConversationManager.ConversationListener l : ConversationRepository.getListeners(manager)) {
            l.onRefresh();
        }
    }

    @Override
    public void onSyncServerStart() {
        super.onSyncServerStart();
        // Each sync start is relayed as onConversationsCleared, with no conversation data
        // attached.
        for (ConversationManager.ConversationListener l : ConversationRepository.getListeners(manager)) {
            l.onConversationsCleared();
        }
    }
}
