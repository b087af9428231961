/*
 * Handles a changed list of DialogManager.DialogWrapper entries by creating each dialog through
 * DialogManager.instance and showing it. Type 2 shows only when the result is a
 * SameCityFriendDialog, and types 3 and 4 only when it is a VipRewardDialog; all other types are
 * skipped.
 */
package app.dialog.manager;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.ui.dialog2.SameCityFriendDialog;
import app.subs.banner.VipRewardDialog;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import java.util.LinkedList;

public final class WrapperDialogObserver implements Observer {
    public final MeetMainActtivity activity;

    public WrapperDialogObserver(MeetMainActtivity meetMainActtivity) {
        activity = meetMainActtivity;
    }

    @Override
    public final void onChanged(Object value) {
        LinkedList<DialogManager.DialogWrapper> list = (LinkedList<DialogManager.DialogWrapper>) value;
        // An exception from any entry ends the loop at once, so later entries are not shown, and
        // the exception is not rethrown.
        try {
            // Iterates over a copy, so changes to the source list during the loop cannot cause a
            // ConcurrentModificationException here.
            for (DialogManager.DialogWrapper wrapper : new LinkedList<>(list)) {
                int type = wrapper.type;
                Dialog dialog = null;
                if (type != 2) {
                    // Only types 2, 3 and 4 are shown here.
                    if (type != 3 && type != 4) {
                        continue;
                    }
                    DialogManager manager = DialogManager.instance;
                    Dialog created = manager.createDialog(activity, wrapper);
                    // A created dialog of any other class leaves dialog null, so nothing is shown
                    // for this entry.
                    if (created instanceof VipRewardDialog) {
                        dialog = (VipRewardDialog) created;
                    }
                    if (dialog != null) {
                        dialog.show();
                    }
                    continue;
                }
                DialogManager manager = DialogManager.instance;
                Dialog created = manager.createDialog(activity, wrapper);
                if (created instanceof SameCityFriendDialog) {
                    dialog = (SameCityFriendDialog) created;
                }
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Exception e) {}
    }
}
