/*
 * Runnable that makes the voice layout visible (0 is View.VISIBLE) and then releases the
 * activity's input interception.
 */
package app.chat.callback;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

/**
 * Runnable - 显示语音布局
 */
public final class VoiceLayoutShowRunnable implements Runnable {
    public final MeetNewSkinChaatActivity activity;

@Override
public final void run()
{
    activity._$_findCachedViewById(ViewIds.fl_voice_layout).setVisibility(0);
    // Interception is released only after the layout has been made visible.
    activity.setInputIntercept(false);
}

    public VoiceLayoutShowRunnable(MeetNewSkinChaatActivity activity) {
        super();
        this.activity = activity;
    }
}
