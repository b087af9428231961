/*
 * Runnable that plays the animation resource R.anim.r, with a SineInterpolator, on the subscribe
 * button; SubscribeDialog.show posts it to that button with a 100 ms delay.
 */
package d.Ooo.OO.subscribe.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.funme.lite.R;

import app.ui.dialog.SineInterpolator;

import kotlin.jvm.internal.Intrinsics;

public final class ShowButtonAnimTask implements Runnable {
    public final View subsButton;
    public final SubscribeDialog dialog;

    public ShowButtonAnimTask(View subsButton, SubscribeDialog dialog) {
        this.subsButton = subsButton;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        View button = this.subsButton;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(button, "$btnSubs");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Loaded on each run, so every showing of the dialog plays a fresh animation instance.
        Animation animation = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.r);
        animation.setInterpolator(new SineInterpolator());
        button.startAnimation(animation);
    }
}
