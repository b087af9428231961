package app.chat.callback;

import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ends a gift combo. It clears the pending gift and batch count, then slides the combo layout out.
 */
public final class GiftBatterDismissTask implements Runnable {
    public final MeetNewSkinChaatActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        MeetNewSkinChaatActivity this_scheduleGiftBatterDismiss = this.activity;
        Intrinsics.checkNotNullParameter(this_scheduleGiftBatterDismiss, "$this_scheduleGiftBatterDismiss");
        this_scheduleGiftBatterDismiss.pendingGift = null;
        this_scheduleGiftBatterDismiss.batchGiftCount = 0;
        // The retry count goes back to 1, not 0.
        this_scheduleGiftBatterDismiss.retryCount = 1;
        ShowNextQueuedAction animationEndCallBack = new ShowNextQueuedAction(this.activity);
        Intrinsics.checkNotNullParameter(this_scheduleGiftBatterDismiss, "<this>");
        Intrinsics.checkNotNullParameter(animationEndCallBack, "animationEndCallBack");
        // Offsets are relative to the view's own size. It moves from x=0 to one full width right
        // with no vertical move, over 300 ms. ShowNextQueuedAction is handed to the listener for the
        // end of the slide.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
        translateAnimation.setDuration(300L);
        translateAnimation.setAnimationListener(new GiftAnimationListener(this_scheduleGiftBatterDismiss, animationEndCallBack));
        ((FrameLayout) this_scheduleGiftBatterDismiss._$_findCachedViewById(ViewIds.fL_gift_batter)).startAnimation(translateAnimation);
    }

    public GiftBatterDismissTask(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
}
