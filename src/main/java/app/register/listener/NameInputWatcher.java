/*
 * Watches the nickname field. After each edit it enables the name confirm button only for
 * non-empty text, shows the current character count, and copies the text into the activity's
 * nickname.
 */
package app.register.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;

/**
 * 输入框输入的东西被监听
 */
public final class NameInputWatcher implements TextWatcher {

    public final LikeNewRegisteerActivity activity;

    public NameInputWatcher(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ((ImageView) activity._$_findCachedViewById(ViewIds.btn_name_ok)).setEnabled(!(editable == null || editable.length() == 0));
        ((TextView) activity._$_findCachedViewById(ViewIds.tv_edit_input_num)).setText((editable == null || editable.length() == 0) ? "0" : String.valueOf(editable.length()));

        // A null or empty editable stores "" rather than null, so nickname is never null after an
        // edit. For example, typing Ann shows a count of 3 and sets nickname to Ann.
        activity.nickname = editable == null || editable.length() == 0 ? "" : editable.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
