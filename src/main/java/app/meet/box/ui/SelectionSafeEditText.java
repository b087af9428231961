/*
 * EditText that replaces any selection with a -1 end by a cursor at offset 0, and passes every
 * other selection to the normal handling.
 */
package app.meet.box.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;

import androidx.appcompat.widget.AppCompatEditText;

public final class SelectionSafeEditText extends AppCompatEditText {
    public SelectionSafeEditText(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (selStart == -1 || selEnd == -1) {
            // An invalid selection is reset to the start of the text
            Editable text = getText();
            // Selection.setSelection needs a Spannable. If the text is not one, or is null, the
            // call is skipped, and in both cases super is not called for the invalid selection.
            if (!(text instanceof Spannable)) {
                text = null;
            }
            if (text != null) {
                Selection.setSelection(text, 0, 0);
                return;
            }
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
