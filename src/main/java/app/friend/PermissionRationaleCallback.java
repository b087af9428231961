/*
 * Follow-up callback for a repeated permission request. For a non-empty list it shows an alert
 * with the permission title and tip, a button that opens settings and one that only closes. An
 * empty list shows nothing, and cancel does nothing.
 */
package app.friend;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.funme.lite.R;

import app.ui.dialog4.CallbackClickListener;
import app.ui.dialog4.OpenSettingsClickListener;
import app.ui.dialog4.PermissionHelper;
import app.core.res.StringRes;
import app.res.StyleRes;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PermissionRationaleCallback implements PermissionHelper.PermissionCallback {
    public final Context $context;

    public PermissionRationaleCallback(Context context) {
        this.$context = context;
    }

    @Override
    public void onResult(ArrayList<String> permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        if (permissions.size() > 0) {
            String title = this.$context.getString(R.string.o2);
            Intrinsics.checkNotNullExpressionValue(title, "c.getString(R.string.chat_permission_title)");
            String desc = this.$context.getString(R.string.o1);
            Intrinsics.checkNotNullExpressionValue(desc, "c.getString(R.string.chat_permission_tip)");
            Context context = this.$context;
            Intrinsics.checkNotNullParameter(context, "c");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(desc, "tip");
            // Uses the app's DefaultDialogTheme style instead of the context's own theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, StyleRes.DefaultDialogTheme);
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user
            // has to pick one of the two buttons.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(desc);
            // The positive button's OpenSettingsClickListener gets this context. The negative
            // button's CallbackClickListener gets no callback, so it only closes the dialog.
            builder.setPositiveButton(context.getText(StringRes.permission_goto_set), new OpenSettingsClickListener(null, context));
            builder.setNegativeButton(context.getText(StringRes.permission_no_set), new CallbackClickListener(null));
            builder.show();
        }
    }

    @Override
    public void cancel() {
    }
}
