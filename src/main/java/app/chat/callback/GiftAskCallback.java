package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

/** Result of asking the peer for a gift: the request message shows as a sent gift does. */
public final class GiftAskCallback extends ListUpdater {
    public GiftAskCallback(MeetNewSkinChaatActivity activity) {
        super(activity);
    }
}
