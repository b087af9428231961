/*
 * Reacts to a finished decoration load by giving the new path to the chat activity's gift adapter
 * and redrawing every row, so rows that are already bound pick up the decoration.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import decoration.ui.DecorationCache;
import kotlin.jvm.internal.Intrinsics;

public final class DecorationChangedListener implements DecorationCache.LoadCallback {
    public final MeetNewSkinChaatActivity activity;

    public DecorationChangedListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public final void onLoaded(String str, String decorationPath) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(decorationPath, "decorationPath");
        // Only decorationPath is used; the first callback argument is ignored.
        meetNewSkinChaatActivity.getGiftAdapter().decorationPath = decorationPath;
        // Covers positions 0 to itemCount-1. The non-null payload lets RecyclerView rebind
        // existing holders in place instead of treating this as a full change.
        meetNewSkinChaatActivity.getGiftAdapter().notifyItemRangeChanged(0, meetNewSkinChaatActivity.getGiftAdapter().getItemCount(), new Object());
    }
}
