/*
 * Abstract frame-layout base for player views that holds the shared playback status integer,
 * starting it at idle (1). Subclasses and listeners read and change it through getStatus and
 * setStatus to decide which actions apply.
 */
package app.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BasePlayerView extends FrameLayout implements PlayerControl {

    // 1: idle, 2: playing, 3: paused
    public int status;

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        status = 1;
    }

    public abstract void setPlayControl(PlayerView control);

    public abstract void setVolume(float volume);

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
