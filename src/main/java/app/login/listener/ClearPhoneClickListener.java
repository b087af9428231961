/*
 * Click handler that empties the phone number field of FunNewSkinLogiinActivity, found through the
 * activity's cached view lookup by ViewIds.et_phone.
 */
package app.login.listener;

import android.view.View;
import android.widget.EditText;

import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;

import app.res2.ViewIds;

public final class ClearPhoneClickListener implements View.OnClickListener {
    public final FunNewSkinLogiinActivity activity;

    public ClearPhoneClickListener(FunNewSkinLogiinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // clear() empties the field's existing Editable in place instead of setting new text.
        FunNewSkinLogiinActivity self = this.activity;
        ((EditText) self._$_findCachedViewById(ViewIds.et_phone)).getText().clear();
    }
}
