/*
 * Counts the finished deletions of auto-cleaned conversations and runs a single wrap-up once the
 * last one reports back. Every instance from one cleanup batch shares the same IntRef counter and
 * the same total, so each onError or onSuccess bumps that shared count through finishOne. A failed
 * deletion counts exactly like a successful one.
 */
package app.friend;

import app.common.view.CommonHelpers;
import app.im.api.IMService;
import app.obf.core.util.MomentMarker;
import app.util.ViewExtKt;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ConversationCleanupCallback implements IMService.ActionCallback {
    public final Conversation conversation;
    public final Ref.IntRef counter;
    public final int total;

    public ConversationCleanupCallback(Conversation conversation, Ref.IntRef intRef, int i) {
        this.conversation = conversation;
        this.counter = intRef;
        this.total = i;
    }

    /**
     * Once the shared count reaches total, friends are re-synced from the server and a
     * MomentMarker event is posted. For example, with 3 conversations the third callback makes the
     * count 3, and 3 >= 3 triggers the wrap-up.
     */
    public final void finishOne() {
        this.counter.element++;
        Ref.IntRef intRef = this.counter;
        if (intRef.element >= this.total) {
            ViewExtKt.logInfoTagged(this, FriendManager.TAG, CommonHelpers.newBuilderString("自动清理会话完成，清理了").append(intRef.element).append("个会话").toString());
            FriendManager.INSTANCE.syncFriendsFromServer();
            EventBus.getDefault().post(new MomentMarker());
        }
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onError(int i, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ViewExtKt.logInfoTagged(this, FriendManager.TAG, "自动清理会话完成，清理会话失败");
        finishOne();
    }

    @Override // app.im.api.IMService.ActionCallback
    public void onSuccess() {
        ViewExtKt.logInfoTagged(this, FriendManager.TAG, CommonHelpers.newBuilderString("自动清理会话完成，清理").append(this.conversation.getShowName()).append("会话").toString());
        finishOne();
    }
}
