/*
 * Decoration-cache load callback that stores the loaded path as the gift adapter's backgroundPath
 * and then asks the adapter to rebind every item.
 */
package app.chat.callback;

import decoration.ui.DecorationCache;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class BackgroundChangeListener implements DecorationCache.LoadCallback {
    public final MeetNewSkinChaatActivity activity;

    public BackgroundChangeListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(String source, String decorationPath) {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        meetNewSkinChaatActivity.getGiftAdapter().backgroundPath = decorationPath;
        // The range from 0 to getItemCount() covers every item, and the non-null payload object is
        // handed to the adapter's payload-aware bind rather than giving no payload.
        meetNewSkinChaatActivity.getGiftAdapter().notifyItemRangeChanged(0, meetNewSkinChaatActivity.getGiftAdapter().getItemCount(), new Object());
    }
}
