/*
 * Click handler that empties the code field and disables its confirm button, putting the code step
 * back to its unfilled state.
 */
package app.register.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;

public final class ClearCodeClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        // The field is cleared and the button disabled together, so this path never leaves the
        // button enabled beside an empty field.
        LikeNewRegisteerActivity activity = this.activity;
        ((EditText) activity._$_findCachedViewById(ViewIds.et_code)).setText("");
        ((ImageView) activity._$_findCachedViewById(ViewIds.btn_code_ok)).setEnabled(false);
    }

    public ClearCodeClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
