/*
 * Receives a loaded decoration for the peer's chat bubble, saves its path as the adapter's
 * otherBubbleBackground and rebinds all rows.
 */
package app.chat.ui;

import com.melvalia.xmeet.report.LikeNewChatMessageRRecordActivity;

import decoration.ui.DecorationCache;

import kotlin.jvm.internal.Intrinsics;

/**
 * 皮肤变更监听器，刷新对方气泡皮肤。
 */
public final class SkinChangeListenerImpl implements DecorationCache.LoadCallback {
    public final LikeNewChatMessageRRecordActivity activity;

    public SkinChangeListenerImpl(LikeNewChatMessageRRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(String str, String decorationPath) {
        LikeNewChatMessageRRecordActivity activity = this.activity;
        LikeNewChatMessageRRecordActivity this$0 = activity;
        int i = LikeNewChatMessageRRecordActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        // A null key or path throws NullPointerException here, before the adapter is touched.
        Intrinsics.checkNotNullParameter(decorationPath, "decorationPath");
        MessageAdapter messageAdapter = this$0.chatAdapter;
        messageAdapter.otherBubbleBackground = decorationPath;
        // The range from 0 to getItemCount covers every row; the new Object reaches
        // onBindViewHolder as a payload rather than as a plain full change.
        messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount(), new Object());
    }

}
