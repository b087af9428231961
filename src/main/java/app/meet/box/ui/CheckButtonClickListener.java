package app.meet.box.ui;

import android.view.View;

import com.melvalia.xmeet.widget.LikeNewLikuCheeckButton;

public final class CheckButtonClickListener implements View.OnClickListener {
    public final LikeNewLikuCheeckButton checkButton;

    public CheckButtonClickListener(LikeNewLikuCheeckButton likeNewLikuCheeckButton) {
        this.checkButton = likeNewLikuCheeckButton;
    }

    @Override
    public final void onClick(View view) {
        LikeNewLikuCheeckButton checkButton = this.checkButton;
        // Each click inverts the current checked flag through setCheckStatus.
        checkButton.setCheckStatus(!checkButton.checked);
    }
}
