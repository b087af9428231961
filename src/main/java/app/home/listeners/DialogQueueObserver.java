/*
 * Reacts to each new dialog queue published through LiveData by building and showing the queued
 * dialogs on the hosting activity. Only wrappers of type 2, 3 or 4 are acted on. A type 2 wrapper
 * is shown only when DialogManager builds a SameCityFriendDialog, and types 3 and 4 only when it
 * builds a VipRewardDialog. Any exception inside the loop ends the pass silently, leaving later
 * wrappers unshown.
 */
package app.home.listeners;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import java.util.LinkedList;

import app.dialog.manager.DialogManager;
import app.subs.banner.VipRewardDialog;
import app.ui.base.BaseActivity;
import app.ui.dialog2.SameCityFriendDialog;

public final class DialogQueueObserver implements Observer {
    public final MeFragment fragment;

    public DialogQueueObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MeFragment fragment = this.fragment;
        // The observed value is expected to be a LinkedList of DialogWrapper.
        LinkedList<DialogManager.DialogWrapper> list = (LinkedList<DialogManager.DialogWrapper>) value;
        try {
            // The loop runs over a copy, so the queue itself can change while dialogs are created
            // or shown without the loop throwing ConcurrentModificationException.
            for (DialogManager.DialogWrapper wrapper : new LinkedList<>(list)) {
                int type = wrapper.type;
                Dialog dialog = null;
                if (type != 2) {
                    // Any other type skips to the next wrapper without creating a dialog. For
                    // example, type 5 reaches continue at once.
                    if (type != 3 && type != 4) {
                        continue;
                    }
                    DialogManager manager = DialogManager.INSTANCE;
                    // requireActivity throws when the fragment is detached, and the catch below
                    // then ends the whole pass.
                    BaseActivity activity = (BaseActivity) fragment.requireActivity();
                    Dialog created = manager.createDialog(activity, wrapper);
                    // A created dialog of any other class is dropped without being shown.
                    if (created instanceof VipRewardDialog) {
                        dialog = (VipRewardDialog) created;
                    }
                    if (dialog != null) {
                        dialog.show();
                    }
                    continue;
                }
                DialogManager manager = DialogManager.INSTANCE;
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                Dialog created = manager.createDialog(activity, wrapper);
                if (created instanceof SameCityFriendDialog) {
                    dialog = (SameCityFriendDialog) created;
                }
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            // Failures while showing queued dialogs are ignored
        }
    }
}
