/*
 * Touch listener for the report input field: on the first touch it sets the dialog's touched flag
 * and shrinks the reason list with animateList(true).
 */
package app.profile.input;

import android.view.MotionEvent;
import android.view.View;

public final class ReportTouchListener implements View.OnTouchListener {
    public final ReportDialog dialog;

    public ReportTouchListener(ReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReportDialog dialog = this.dialog;
        if (!dialog.touched) {
            dialog.touched = true;
            dialog.animateList(true);
        }

        // Returning false lets the EditText handle the touch as usual, so it still gains focus and
        // places the cursor.
        return false;
    }
}
