/*
 * Click handler for the input screen's done icon. When the icon is selected and the field holds
 * non-blank text, it returns that text to the calling activity under the KEY_VALUE extra and
 * closes the screen.
 */
package app.meet.edit.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvalia.xmeet.edit.ui.MeetEditInputtActivity;

import app.res2.ViewIds;

import kotlin.text.StringsKt;

public final class ConfirmInputClickListener implements View.OnClickListener {
    public final MeetEditInputtActivity activity;

    @Override
    public final void onClick(View view) {
        MeetEditInputtActivity meetEditInputtActivity = this.activity;
        // The selected state of iv_done gates the whole action, and ClearInputClickListener resets
        // it.
        if (((ImageView) meetEditInputtActivity._$_findCachedViewById(ViewIds.iv_done)).isSelected()) {
            String content = ((EditText) meetEditInputtActivity._$_findCachedViewById(ViewIds.et_content)).getText().toString();
            // Returns the entered text to the caller unless it is blank
            if (!StringsKt.isBlank(content)) {
                Intent intent = new Intent();
                // The text is sent untrimmed, so surrounding spaces reach the caller; only
                // all-blank input is rejected.
                intent.putExtra("KEY_VALUE", ((EditText) meetEditInputtActivity._$_findCachedViewById(ViewIds.et_content)).getText().toString());
                // -1 is Activity.RESULT_OK. The result has to be set before finish() for the
                // caller to receive it.
                meetEditInputtActivity.setResult(-1, intent);
                meetEditInputtActivity.finish();
            }
        }
    }

    public ConfirmInputClickListener(MeetEditInputtActivity meetEditInputtActivity) {
        this.activity = meetEditInputtActivity;
    }
}
