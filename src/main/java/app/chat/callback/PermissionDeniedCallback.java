/*
 * Receives a permission list and does nothing when the list is empty. When it holds at least one
 * entry, it shows a dialog whose title and message come from the chat permission strings. The
 * positive button opens settings through OpenSettingsClickListener and the negative button runs a
 * CallbackClickListener. cancel does nothing.
 */
package app.chat.callback;

import androidx.appcompat.app.AlertDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import java.util.ArrayList;

import app.ui.dialog4.CallbackClickListener;
import app.ui.dialog4.OpenSettingsClickListener;
import app.ui.dialog4.PermissionHelper;
import app.res.StringRes2;
import app.res.StyleRes;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDeniedCallback implements PermissionHelper.PermissionCallback {

    public final MeetNewSkinChaatActivity activity;

    public PermissionDeniedCallback(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only a non-empty list leads to the dialog.
        if (permissions.size() > 0) {
            MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
            String string = meetNewSkinChaatActivity.getString(R.string.chat_permission_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_permission_title)");
            String string2 = this.activity.getString(R.string.chat_permission_tip);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.chat_permission_tip)");
            Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "c");
            Intrinsics.checkNotNullParameter(string, "title");
            Intrinsics.checkNotNullParameter(string2, "tip");
            // Styled with DefaultDialogTheme and built on the activity as context.
            AlertDialog.Builder builder = new AlertDialog.Builder(meetNewSkinChaatActivity, StyleRes.DefaultDialogTheme);
            // Not cancelable, so back presses and outside taps don't dismiss it and one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            builder.setTitle(string);
            builder.setMessage(string2);
            // Button labels come from StringRes2, while the title and tip come from R.string.
            builder.setPositiveButton(meetNewSkinChaatActivity.getText(StringRes2.permission_goto_set), new OpenSettingsClickListener(null, meetNewSkinChaatActivity));
            builder.setNegativeButton(meetNewSkinChaatActivity.getText(StringRes2.permission_no_set), new CallbackClickListener(null));
            builder.show();
        }
    }

    @Override
    public void cancel() {
    }
}
