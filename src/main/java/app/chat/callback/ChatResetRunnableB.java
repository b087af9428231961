/*
 * Runnable that calls animateVoiceLayout on the chat activity with 0L and then resets the
 * activity's emoji keyboard against that same activity.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class ChatResetRunnableB implements Runnable {
    public final MeetNewSkinChaatActivity $activity;

    public ChatResetRunnableB(MeetNewSkinChaatActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final void run() {
        this.$activity.animateVoiceLayout(0L);
        this.$activity.getEmojiKeyboard().reset(this.$activity);
    }
}
