/*
 * Dismiss listener that tears down the dialog's FunmeSubsAnimator when the dialog closes, whether
 * by the close button or by cancelling.
 */
package d.Ooo.OO.subscribe.dialog;

import android.content.DialogInterface;

import com.melvalia.xmeet.sub.view.FunmeSubsAnimator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorDismissListener implements DialogInterface.OnDismissListener {
    public final SubscribeDialog dialog;

    public AnimatorDismissListener(SubscribeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SubscribeDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Any exception from onDestroy is printed and swallowed, so it never escapes the dismiss
        // callback.
        try {
            FunmeSubsAnimator animator = dialog.animator;
            // animator stays null when the dialog layout had no animator view.
            if (animator == null) {
                return;
            }

            animator.onDestroy();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
