package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

/**
 * Last step of closing the topic library from a tap (PanelToggleClickListener), like the emoji,
 * add and voice panels' reset runnables: the library is hidden at once, which drops the input bar
 * back to the bottom, and the window resizes with the keyboard again.
 */
public final class RevealTopicLibTask implements Runnable {
    public final MeetNewSkinChaatActivity $activity;

    public RevealTopicLibTask(MeetNewSkinChaatActivity $receiver) {
        this.$activity = $receiver;
    }

    @Override
    public final void run() {
        this.$activity.hideTopicLib(0L);
        this.$activity.getEmojiKeyboard().reset(this.$activity);
    }
}
