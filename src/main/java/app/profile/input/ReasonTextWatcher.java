/*
 * Keeps the report dialog's typed reason in step with its input field. After every edit it enables
 * the submit button only when the text is non-empty, then copies the text into
 * ReportDialog.reason.
 */
package app.profile.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.res2.ViewIds;

public final class ReasonTextWatcher implements TextWatcher {
    public final ReportDialog dialog;
    public ReasonTextWatcher(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ((TextView)this.dialog.findViewById(ViewIds.tv_submit)).setEnabled(editable != null && editable.length() != 0);
        // A null Editable is stored as the empty string, so reason is never null after an edit,
        // which matches its initial value in the dialog constructor.
        ReportDialog dialog = this.dialog;
        String string;
        if (editable != null) {
            string = editable.toString();
        } else {
            string = "";
        }

        dialog.reason = string;
    }

    /**
     * Only the after-change hook does work; this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
