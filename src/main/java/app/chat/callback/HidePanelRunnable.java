/*
 * Runnable that lets the chat activity take input again by clearing its input intercept flag.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class HidePanelRunnable implements Runnable {
    public final MeetNewSkinChaatActivity activity;

    public HidePanelRunnable(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setInputIntercept(false);
    }
}
