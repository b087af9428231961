/*
 * Decoration-cache load callback that stores the loaded path as the gift adapter's decorationPath
 * and then asks the adapter to rebind every item.
 */
package app.chat.callback;

import decoration.ui.DecorationCache;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class DecorationChangeListener implements DecorationCache.LoadCallback {
    public final MeetNewSkinChaatActivity activity;

    public DecorationChangeListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(String source, String decorationPath) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        meetNewSkinChaatActivity.getGiftAdapter().decorationPath = decorationPath;
        // The range from 0 to getItemCount() covers every item, and the non-null payload object is
        // handed to the adapter's payload-aware bind rather than giving no payload.
        meetNewSkinChaatActivity.getGiftAdapter().notifyItemRangeChanged(0, meetNewSkinChaatActivity.getGiftAdapter().getItemCount(), new Object());
    }
}
