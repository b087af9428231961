/*
 * One-argument callback that receives a list of strings. A non-empty list shows a dialog built
 * from the upload-limit and upload-again string resources. An empty list hides the keyboard and
 * moves the activity on to step 2.
 */
package app.register.listener;

import com.funme.lite.R;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.dialog3.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 集合为空时进入下一步，否则弹出提示对话框
 */
public final class EmptyCheckCallback extends Lambda implements Function1 {

    public final LikeNewRegisteerActivity activity;

    public EmptyCheckCallback(LikeNewRegisteerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be an ArrayList, and any other type throws ClassCastException. A null
        // argument passes the cast but then fails the not-null check.
        Collection<String> it = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.isEmpty()) {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setMessageRes(R.string.sub272_upload_img_limit_toast);
            dialog.setOkTextRes(R.string.base_click_to_upload_again);
            dialog.setOkTextColor(R.color.base_color_orange);
            dialog.setCancelTextRes(R.string.sub272_cancel);
            dialog.show();
        } else {
            activity.hideKeyboard();
            activity.showStep2();
        }
        // Returns Unit in both branches, so the caller learns nothing about which branch ran.
        return Unit.INSTANCE;
    }
}
