/*
 * Empties the quick-message dialog's text field on each click of the clear button, looking the
 * field up in the dialog every time.
 */
package app.chat.callback;

import android.view.View;
import android.widget.EditText;

import app.res2.ViewIds;

/**
 * The quick-message editor's clear button: empties the text being written.
 */
public final class ClearInputClickListener implements View.OnClickListener {
    public final QuickMsgDialog dialog;

    public ClearInputClickListener(QuickMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText input = (EditText) this.dialog.findViewById(ViewIds.et_quick_msg);
        // When the lookup finds no field, the click does nothing.
        if (input != null) {
            input.setText("");
        }
    }
}
