/*
 * Observes a queue of dialog wrappers. For each wrapper of type 2, it asks the DialogManager to
 * build a dialog for the activity and shows the result only if it is a SameCityFriendDialog.
 * Wrappers of other types, and dialogs of other classes, are passed over without being shown.
 */
package app.match.list;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.dialog.manager.DialogManager;
import app.ui.dialog2.SameCityFriendDialog;

import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

public final class DialogObserver
        implements Observer {
    public final FunNewSkinMatcchActivity activity;

    @Override
    public final void onChanged(Object value) {
        FunNewSkinMatcchActivity activity = this.activity;
        // A value that is not a LinkedList throws ClassCastException here; element types are only
        // checked as each wrapper is read in the loop.
        LinkedList<DialogManager.DialogWrapper> wrappers = (LinkedList<DialogManager.DialogWrapper>) value;
        int i = FunNewSkinMatcchActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // A null list throws here rather than being treated as empty; an empty list simply shows
        // nothing.
        Intrinsics.checkNotNullExpressionValue(wrappers, "it");
        for (DialogManager.DialogWrapper dialogWrapper : wrappers) {
            if (dialogWrapper.type == 2) {
                final Dialog dialog = DialogManager.instance.createDialog(activity, dialogWrapper);

                SameCityFriendDialog sameCityFriendDialog = null;
                // createDialog may return a dialog of another class. Only a SameCityFriendDialog
                // is shown, and a null result fails instanceof and is skipped.
                if (dialog instanceof SameCityFriendDialog) {
                    sameCityFriendDialog = (SameCityFriendDialog) dialog;
                }
                if (sameCityFriendDialog != null) {
                    sameCityFriendDialog.show();
                }
            }
        }
    }

    public DialogObserver(FunNewSkinMatcchActivity activity) {
        this.activity = activity;
    }
}
