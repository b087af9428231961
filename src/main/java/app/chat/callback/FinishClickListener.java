/*
 * Click listener that closes the settings activity it was built with by calling finish on it.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * View.OnClickListener - 点击关闭
 */
public final class FinishClickListener implements View.OnClickListener {
    public final LikeNewSkinChatSetttingActivity settingActivity;

@Override
public final void onClick(View view)
{
    LikeNewSkinChatSetttingActivity this$0 = this.settingActivity;
    int defaultChatId = LikeNewSkinChatSetttingActivity.DEFAULT_CHAT_ID;
    // Throws if the stored activity is null, so the constructor needs a non-null activity.
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.finish();
}

    public FinishClickListener(LikeNewSkinChatSetttingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
