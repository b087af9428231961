/*
 * Closes the open bottom panel of the chat page when its toggle is clicked while the soft keyboard
 * is hidden. Only the first true flag among emojiPanelShown, addPanelShown, gridPanelShown and
 * isAnimating chooses which reset runnable is posted after 70 ms. Input is then intercepted, and a
 * HidePanelRunnable is posted at 200 ms.
 */
package app.chat.callback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PanelToggleClickListener implements View.OnClickListener {
    public final MeetNewSkinChaatActivity activity;
    public PanelToggleClickListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        MeetNewSkinChaatActivity activity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // only acts while the soft keyboard is not showing; closes whichever panel is open
        if (!activity.getEmojiKeyboard().shown) {
            if (activity.emojiPanelShown) {
                activity.getEmojiKeyboard().hide(activity);
                activity.handler.postDelayed(new ChatResetRunnable(activity), 70L);
            } else if (activity.addPanelShown) {
                activity.getEmojiKeyboard().hide(activity);
                activity.handler.postDelayed(new DelayedChatResetRunnable(activity), 70L);
            } else if (activity.gridPanelShown) {
                activity.getEmojiKeyboard().hide(activity);
                activity.handler.postDelayed(new ChatResetRunnableB(activity), 70L);
            } else if (activity.isAnimating) {
                activity.getEmojiKeyboard().hide(activity);
                ValueAnimator animator = ObjectAnimator.ofFloat(new float[] {0.0f, 1.0f});
                animator.setDuration(30L);
                animator.addUpdateListener(new TopicLibSlideOutListener(activity));
                animator.addListener(new SlipListAnimatorListener(activity));
                animator.start();
                activity.handler.postDelayed(new RevealTopicLibTask(activity), 70L);
            }
            // This runs even when no flag matched. So a click with every panel closed still
            // intercepts input and posts the 200 ms runnable, which fires after any 70 ms reset.
            activity.setInputIntercept(true);
            activity.handler.postDelayed(new HidePanelRunnable(activity), 200L);
        }
    }
}
