/*
 * Click listener that shows the settings activity's unmatch dialog on each click.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;
import app.ui.dialog3.CommonDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * View.OnClickListener - 显示弹窗
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final LikeNewSkinChatSetttingActivity settingActivity;

@Override
public final void onClick(View view)
{
    LikeNewSkinChatSetttingActivity this$0 = this.settingActivity;
    int defaultChatId = LikeNewSkinChatSetttingActivity.DEFAULT_CHAT_ID;
    // After the null check on the stored activity, the dialog is taken from the activity's
    // unmatchDialog holder with getValue and cast to CommonDialog before show is called.
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    ((CommonDialog)this$0.unmatchDialog.getValue()).show();
}

    public ShowDialogClickListener(LikeNewSkinChatSetttingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
