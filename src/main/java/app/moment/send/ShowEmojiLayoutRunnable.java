/*
 * Makes the emoji layout view visible (0 is View.VISIBLE). The view is looked up when the runnable
 * executes, not when it is created.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.res2.ViewIds;

public final class ShowEmojiLayoutRunnable implements Runnable {
    public final MeetNewSkinSendMoomentActivity activity;

    public ShowEmojiLayoutRunnable(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        this.activity = meetNewSkinSendMoomentActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity._$_findCachedViewById(ViewIds.fl_emoji_layout).setVisibility(0);
    }
}
