/*
 * Shows the soft keyboard and then returns the window to adjust-resize mode. This undoes the
 * adjust-nothing mode that EmojiToggleListener sets just before posting this runnable with a 70 ms
 * delay.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.chat.callback.RequestHelper;

public final class ShowPanelRunnable implements Runnable {
    public final MeetNewSkinSendMoomentActivity activity;

    public ShowPanelRunnable(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        this.activity = meetNewSkinSendMoomentActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        RequestHelper.showSoftInput(this.activity);
        this.activity.getSoftKeyboardUtils().setAdjustResizeMode(this.activity);
    }
}
