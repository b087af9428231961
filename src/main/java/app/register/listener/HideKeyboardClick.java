/*
 * Click handler that hides the soft keyboard and then calls showStepBack on the same activity, in
 * that order.
 */
package app.register.listener;

import android.view.View;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

public final class HideKeyboardClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        activity.hideKeyboard();
        activity.showStepBack();
    }

    public HideKeyboardClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
