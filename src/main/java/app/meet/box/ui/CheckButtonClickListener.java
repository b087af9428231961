/*
 * Toggles a check button on each click by passing the inverse of its current checked field to
 * setCheckStatus.
 */
package app.meet.box.ui;

import android.view.View;

import com.melvalia.xmeet.widget.LikeNewLikuCheckButton;

public final class CheckButtonClickListener implements View.OnClickListener {
    public final LikeNewLikuCheckButton checkButton;

    public CheckButtonClickListener(LikeNewLikuCheckButton likeNewLikuCheckButton) {
        this.checkButton = likeNewLikuCheckButton;
    }

    @Override
    public final void onClick(View view) {
        LikeNewLikuCheckButton checkButton = this.checkButton;
        checkButton.setCheckStatus(!checkButton.checked);
    }
}
