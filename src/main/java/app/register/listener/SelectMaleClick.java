/*
 * Click handler that records gender 0, marks the male button as selected and the female one as
 * not, calls showStep2, enables the gender confirm button and reapplies the hint texts.
 */
package app.register.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;

public final class SelectMaleClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        // Gender 0 makes StartRegisterClick call submitRegister directly, without a photo upload.
        // It is set before the calls below so any that read it see the new value.
        activity.gender = 0;
        ((TextView) activity._$_findCachedViewById(ViewIds.btn_male)).setSelected(true);
        ((TextView) activity._$_findCachedViewById(ViewIds.btn_female)).setSelected(false);
        activity.showStep2();
        ((ImageView) activity._$_findCachedViewById(ViewIds.btn_gender_ok)).setEnabled(true);
        activity.applyHintTexts();
    }

    public SelectMaleClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
