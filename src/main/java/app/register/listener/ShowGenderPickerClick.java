/*
 * Click handler whose only action is to call showStep2 on the activity it was built with; the
 * clicked view is ignored.
 */
package app.register.listener;

import android.view.View;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

public final class ShowGenderPickerClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        activity.showStep2();
    }

    public ShowGenderPickerClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
