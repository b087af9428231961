/*
 * Closes the match dialog when tv_finish is tapped, without sending anything.
 */
package app.match.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final MatchDialog dialog;

    public DismissClickListener(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MatchDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
