/*
 * Runnable that holds the chat activity and only calls closeGiftRecommend on it when run, so that
 * call can be passed wherever a Runnable is expected.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class ChatRefreshRunnable implements Runnable {
    public final MeetNewSkinChaatActivity activity;

    public ChatRefreshRunnable(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        meetNewSkinChaatActivity.closeGiftRecommend();
    }
}
