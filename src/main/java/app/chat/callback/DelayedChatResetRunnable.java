/*
 * Runnable that hides the chat activity's add panel, passing 0L, and then resets the activity's
 * emoji keyboard against that same activity.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class DelayedChatResetRunnable implements Runnable {
    public final MeetNewSkinChaatActivity $activity;

    public DelayedChatResetRunnable(MeetNewSkinChaatActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final void run() {
        this.$activity.hideAddPanel(0L);
        this.$activity.getEmojiKeyboard().reset(this.$activity);
    }
}
