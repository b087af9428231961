/*
 * Click handler for the report screen: a click on the bound view closes that screen with finish,
 * and the view argument is ignored.
 */
package app.chat.ui;

import android.view.View;

import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关闭按钮监听器，点击后结束举报页面。
 */
public final class CloseClickListener implements View.OnClickListener {
    public final MeetNewSkinRepoortActivity activity;

    public CloseClickListener(MeetNewSkinRepoortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        MeetNewSkinRepoortActivity.ReportHelper reportHelper = MeetNewSkinRepoortActivity.helper;
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

}
