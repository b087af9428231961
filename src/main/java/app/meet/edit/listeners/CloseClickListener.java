/*
 * Click handler that closes the input screen without returning any text.
 */
package app.meet.edit.listeners;

import android.view.View;

import com.melvalia.xmeet.edit.ui.MeetEditInputtActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final MeetEditInputtActivity activity;

    @Override
    public final void onClick(View view) {
        MeetEditInputtActivity meetEditInputtActivity = this.activity;
        int i = MeetEditInputtActivity.defaultFlag;
        // No setResult call comes first, so the caller gets the default cancelled result and no
        // KEY_VALUE extra.
        meetEditInputtActivity.finish();
    }

    public CloseClickListener(MeetEditInputtActivity meetEditInputtActivity) {
        this.activity = meetEditInputtActivity;
    }
}
