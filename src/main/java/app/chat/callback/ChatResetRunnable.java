/*
 * Runnable that hides the chat activity's emoji panel, passing 0L, and then resets the activity's
 * emoji keyboard against that same activity.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class ChatResetRunnable implements Runnable {
    public final MeetNewSkinChaatActivity $activity;

    public ChatResetRunnable(MeetNewSkinChaatActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final void run() {
        this.$activity.hideEmojiPanel(0L);
        this.$activity.getEmojiKeyboard().reset(this.$activity);
    }
}
