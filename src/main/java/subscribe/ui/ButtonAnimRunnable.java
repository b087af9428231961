/*
 * Posted by loadAnim, it loads the R.anim.r animation with the activity as context and starts it
 * on the given button with a sine interpolator.
 */
package subscribe.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.funme.lite.R;

import app.ui.dialog.SineInterpolator;

/**
 * 按钮动画 Runnable
 */
public final class ButtonAnimRunnable implements Runnable {
    public final View btnSubs;
    public final SubscribeBaseActivity owner;

    @Override
    public final void run() {
        Animation anim = AnimationUtils.loadAnimation(owner, R.anim.r);
        anim.setInterpolator(new SineInterpolator());
        btnSubs.startAnimation(anim);
    }

    public ButtonAnimRunnable(View btnSubs, SubscribeBaseActivity owner) {
        this.btnSubs = btnSubs;
        this.owner = owner;
    }
}
