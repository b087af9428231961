/*
 * Deletes conversations that have been idle too long, along with the matching friend entries. run
 * filters the conversation list against fixed system account IDs and a cutoff measured from
 * nowMillis. It records the count as totalTasks on the view model, then issues one
 * deleteConversation per match with the view model's shared clearCallback. With no matches, it
 * calls that callback's onSuccess itself, so the caller hears back either way; after issuing the
 * deletions, it resyncs friends from the server.
 */
package app.settings;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import app.friend.FriendManager;
import app.chat.im.ImManager;

import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.melvalia.xmeet.im.conversation.bean.ConversationResult;
import com.melvalia.xmeet.setting.ClearCacheViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInactiveConversationsTask implements Runnable {
    public final ConversationResult conversationResult;
    public final ClearCacheCallback logger;
    public final long nowMillis;
    public final ClearCacheViewModel viewModel;

    @Override // java.lang.Runnable
    public final void run() {
        ConversationResult conversationResult = this.conversationResult;
        ClearCacheViewModel clearCacheViewModel = this.viewModel;
        ClearCacheCallback clearCacheCallback = this.logger;
        long nowMillis = this.nowMillis;
        Intrinsics.checkNotNullParameter(conversationResult, "");
        Intrinsics.checkNotNullParameter(clearCacheViewModel, "");
        Intrinsics.checkNotNullParameter(clearCacheCallback, "");
        ArrayList<Conversation> arrayList = new ArrayList<>();
        for (Conversation conversation : conversationResult.getCounversationList()) {
            // lastTime is scaled by 1000, so it is treated as seconds against nowMillis in
            // milliseconds; 15 * 86400000 is 1,296,000,000, which is inside int range. Example:
            // lastTime 1,000,000 with nowMillis 2,296,000,000 hits the limit exactly and is
            // selected.
            String userID = conversation.getUserID();
            // Skip system accounts; pick chats idle for at least 15 days
            if (!Intrinsics.areEqual(userID, "assistant_prod") && !Intrinsics.areEqual(userID, "guider_test") && !Intrinsics.areEqual(userID, "customer_service") && !Intrinsics.areEqual(userID, "business_promotion") && nowMillis - (conversation.getLastTime() * 1000) >= 15 * 86400000) {
                arrayList.add(conversation);
            }
        }
        // This is set before any deleteConversation call, so it already holds the final count by
        // the time clearCallback is first used.
        clearCacheViewModel.totalTasks = arrayList.size();
        ViewExtKt.logInfo(clearCacheCallback, CommonHelpers.newBuilderString("超过15天没互动的会话数量").append(arrayList.size()).toString());
        if (clearCacheViewModel.totalTasks == 0) {
            clearCacheViewModel.clearCallback.onSuccess();
            return;
        }
        for (Conversation conversation : arrayList) {
            ImManager imManager = ImManager.getInstance();
            ImManager.getConversationManager().deleteConversation(conversation.getConversationID(), clearCacheViewModel.clearCallback);
            String userID = conversation.getUserID();
            // A null user ID still lets the conversation be deleted, but skips the friend removal.
            if (userID != null) {
                FriendManager.INSTANCE.deleteFriend(userID);
            }
        }
        // This is called once, after all deleteConversation calls have been issued; the early
        // return above skips it when nothing was selected.
        FriendManager.INSTANCE.syncFriendsFromServer();
    }

    public ClearInactiveConversationsTask(ConversationResult conversationResult, ClearCacheViewModel clearCacheViewModel, ClearCacheCallback clearCacheCallback, long nowMillis) {
        this.conversationResult = conversationResult;
        this.viewModel = clearCacheViewModel;
        this.logger = clearCacheCallback;
        this.nowMillis = nowMillis;
    }
}
