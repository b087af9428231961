/*
 * Builds and shows the logout confirmation dialog on the settings activity, using string, color
 * and drawable resources for the title, message and buttons. Pressing OK runs LogoutConfirmAction
 * for the same activity.
 */
package app.settings;

import android.widget.TextView;

import app.ui.dialog3.CommonDialog;
import app.res.IdRes2;

import com.funme.lite.R;
import com.melvalia.xmeet.setting.LikeSettingAActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class ShowConfirmDialogAction extends Lambda implements Function0 {
    public final LikeSettingAActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        LikeSettingAActivity activity = this.activity;
        // Fails fast with a NullPointerException when no activity was captured, before any dialog
        // is created.
        Objects.requireNonNull(activity);
        CommonDialog confirmDialog = new CommonDialog(activity);
        confirmDialog.setTitleRes(R.string.an9);
        confirmDialog.setMessageRes(R.string.ana);
        confirmDialog.setOkTextRes(R.string.sg);
        confirmDialog.setOkTextColor(R.color.bk);
        ((TextView) confirmDialog.findViewById(IdRes2.btn_ok)).setBackgroundResource(R.drawable.s6);
        confirmDialog.setCancelTextRes(R.string.kw);
        // okCallback is assigned before show, so it is in place before the user can press OK.
        confirmDialog.okCallback = new LogoutConfirmAction(this.activity);
        confirmDialog.show();
        return Unit.INSTANCE;
    }

    public ShowConfirmDialogAction(LikeSettingAActivity activity) {
        super(0);
        this.activity = activity;
    }
}
