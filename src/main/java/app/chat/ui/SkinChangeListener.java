/*
 * Receives a loaded decoration for the local user's chat bubble, stores its path on the chat
 * adapter and asks every row to rebind.
 */
package app.chat.ui;

import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import decoration.ui.DecorationCache;

import kotlin.jvm.internal.Intrinsics;

/**
 * 皮肤变更监听器，刷新本人气泡皮肤。
 */
public final class SkinChangeListener implements DecorationCache.LoadCallback {
    public final LikeNewChatMessageRRecordActivity activity;

    public SkinChangeListener(LikeNewChatMessageRRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(String str, String decorationPath) {
        LikeNewChatMessageRRecordActivity activity = this.activity;
        LikeNewChatMessageRRecordActivity this$0 = activity;
        int i = LikeNewChatMessageRRecordActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The first argument is only null-checked; only the path is used.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(decorationPath, "decorationPath");
        MessageAdapter messageAdapter = this$0.chatAdapter;
        messageAdapter.selfBubbleBackground = decorationPath;
        // The non-null payload makes RecyclerView pass it into onBindViewHolder's payload list
        // instead of an empty one, so the adapter can update rows in place.
        messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount(), new Object());
    }

}
