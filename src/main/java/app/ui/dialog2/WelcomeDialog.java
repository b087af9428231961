/*
 * A full-screen welcome dialog built entirely in its constructor. It sizes the window, sets the
 * layout, fills the welcome text with the user's nickname and routes the OK button to
 * WelcomeConfirmClickListener. The static currentMessage is shared beyond any one instance:
 * OpenGuiderAction reads it when it opens the chat.
 */
package app.ui.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.friend.UserProfile;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class WelcomeDialog extends AppCompatDialog {
    public static boolean guiderShown;
    public static IMMessage currentMessage;
    /**
     * Optional; WelcomeConfirmClickListener skips it when null.
     */
    public Function0<Unit> onConfirm;

    public WelcomeDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
        if (layoutParams != null) {
            // -1 is MATCH_PARENT for both sizes, so the window covers the whole screen.
            layoutParams.height = -1;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setBackgroundDrawable(new ColorDrawable());
        }
        // Only outside touches are blocked; setCancelable is not called, so the back key still
        // cancels by the Dialog default.
        setCanceledOnTouchOutside(false);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find no views.
        setContentView(R.layout.eo);
        ((TextView) findViewById(ViewIds.tv_welcome)).setText(context.getResources().getString(R.string.ayw, new Object[]{UserProfile.Companion.getInstance().getNickName2()}));
        ((TextView) findViewById(ViewIds.tv_coins_tips)).setText(context.getResources().getString(R.string.ayx));
        ((Button) findViewById(ViewIds.btn_ok)).setOnClickListener(new WelcomeConfirmClickListener(this));
    }
}
