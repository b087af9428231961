package app.chat.callback;

import app.chat.gift.GiftManager;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

/**
 * Result of a gift sent from the gift panel: on result code 1 the chat's message list is redrawn
 * so that the gift message shows; any other code leaves it as it is.
 */
public class ListUpdater implements GiftManager.GiftCallback {
    public final MeetNewSkinChaatActivity activity;

    public ListUpdater(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, CustomMessage customMessage, float amount) {
        if (resultCode == 1) {
            activity.getGiftAdapter().notifyDataSetChanged();
        }
    }
}
