/*
 * Click listener that submits a report about the user shown in the settings activity. It passes
 * the activity, a fixed 4, the parsed user id, 0L and the user name to
 * MeetNewSkinRepoortActivity.ReportHelper.submitReport.
 */
package app.chat.callback;

import android.view.View;

import com.melvalia.xmeet.chat.LikeNewSkinChatSetttingActivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * View.OnClickListener - 举报按钮
 */
public final class ReportClickListener implements View.OnClickListener {
    public final LikeNewSkinChatSetttingActivity settingActivity;

@Override
public final void onClick(View view)
{
    LikeNewSkinChatSetttingActivity this$0 = this.settingActivity;
    int defaultChatId = LikeNewSkinChatSetttingActivity.DEFAULT_CHAT_ID;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // userId is held as a String and must contain a decimal int. A non-numeric value makes
    // Integer.parseInt throw on click, before any report is sent.
    MeetNewSkinRepoortActivity.ReportHelper.submitReport(this$0, 4, Integer.parseInt(this$0.userId), 0L, this$0.userName);
}

    public ReportClickListener(LikeNewSkinChatSetttingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }
}
