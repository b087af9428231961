/*
 * Hides the chat activity's notification bar when run and logs the automatic close under the
 * about_chat tag.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.util.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class CloseTipRunnable implements Runnable {
    public final MeetNewSkinChaatActivity activity;
    public CloseTipRunnable(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        // Fails fast with an exception if no activity was passed in.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideNotificationBar();
        Logger2.Companion.logInfo("about_chat", "到时间自动关闭通知栏提示");
    }
}
