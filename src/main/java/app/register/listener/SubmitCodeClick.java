/*
 * Click handler for the code step. If genderGuideShown is set, it only moves on through showStep2.
 * Otherwise it stores the trimmed text of et_code as the invite code and passes that code to the
 * presenter's showCodeError.
 */
package app.register.listener;

import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.main.core.register.contract.RegisterView;
import app.res2.ViewIds;

public final class SubmitCodeClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        if (activity.genderGuideShown) {
            activity.showStep2();
            return;
        }
        activity.setInviteCode(kotlin.text.StringsKt.trim(((EditText) activity._$_findCachedViewById(ViewIds.et_code)).getText().toString()).toString());
        RegisterView presenter = (RegisterView) activity.presenter;
        // With no presenter attached, the code is still stored but nothing checks it.
        if (presenter != null) {
            presenter.showCodeError(activity.getInviteCode());
        }
    }

    public SubmitCodeClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
