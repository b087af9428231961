/*
 * Clears the activity's intercept flag. EmojiToggleListener posts this 200 ms after setting that
 * flag, which ends the window in which its clicks only scroll.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

public final class HideLayoutRunnable implements Runnable {
    public final MeetNewSkinSendMoomentActivity activity;

    public HideLayoutRunnable(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        this.activity = meetNewSkinSendMoomentActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.setIntercept2(false);
    }
}
