/*
 * Click handler that records gender 1, marks the female button as selected and the male one as
 * not, calls showStep2, enables the gender confirm button and reapplies the hint texts.
 */
package app.register.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;

public final class SelectFemaleClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        // StartRegisterClick sends any nonzero gender through photo upload before registering.
        // Gender is set first so any later call that reads it sees the new value.
        activity.gender = 1;
        ((TextView) activity._$_findCachedViewById(ViewIds.btn_male)).setSelected(false);
        ((TextView) activity._$_findCachedViewById(ViewIds.btn_female)).setSelected(true);
        activity.showStep2();
        ((ImageView) activity._$_findCachedViewById(ViewIds.btn_gender_ok)).setEnabled(true);
        activity.applyHintTexts();
    }

    public SelectFemaleClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
