/*
 * Click handler for the input screen's clear button: it empties the text field and unselects the
 * done icon.
 */
package app.meet.edit.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.melvalia.xmeet.edit.ui.MeetEditInputtActivity;

import app.res2.ViewIds;

public final class ClearInputClickListener implements View.OnClickListener {
    public final MeetEditInputtActivity activity;

    @Override
    public final void onClick(View view) {
        // Unselecting iv_done matters because ConfirmInputClickListener returns text only while
        // that icon is selected. After clearing, a tap on done does nothing until the icon is
        // selected again.
        MeetEditInputtActivity meetEditInputtActivity = this.activity;
        int i = MeetEditInputtActivity.defaultFlag;
        ((EditText) meetEditInputtActivity._$_findCachedViewById(ViewIds.et_content)).getText().clear();
        ((ImageView) meetEditInputtActivity._$_findCachedViewById(ViewIds.iv_done)).setSelected(false);
    }

    public ClearInputClickListener(MeetEditInputtActivity meetEditInputtActivity) {
        this.activity = meetEditInputtActivity;
    }
}
