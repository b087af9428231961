/*
 * Runnable that moves focus to the input screen's text field and then opens the soft keyboard for
 * it.
 */
package app.meet.edit.listeners;

import android.widget.EditText;

import com.melvalia.xmeet.edit.ui.MeetEditInputtActivity;

import app.res2.ViewIds;
import app.util.ViewExtKt;

public final class InputFocusTask implements Runnable {
    public final MeetEditInputtActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        MeetEditInputtActivity meetEditInputtActivity = this.activity;
        int i = MeetEditInputtActivity.defaultFlag;
        // The field is looked up twice, and each lookup is null-checked. A missing field skips
        // that step instead of throwing.
        EditText editText = (EditText) meetEditInputtActivity._$_findCachedViewById(ViewIds.et_content);
        if (editText != null) {
            editText.requestFocus();
        }
        EditText editText2 = (EditText) meetEditInputtActivity._$_findCachedViewById(ViewIds.et_content);
        if (editText2 != null) {
            // This runs after requestFocus, so the keyboard opens with this field focused.
            ViewExtKt.showKeyboard(editText2);
        }
    }

    public InputFocusTask(MeetEditInputtActivity meetEditInputtActivity) {
        this.activity = meetEditInputtActivity;
    }
}
