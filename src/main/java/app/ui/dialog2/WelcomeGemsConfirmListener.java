/*
 * Click handler for a TaskRewardDialog button that reports the c000_welcome_gems_cc event with tab
 * 1 and then dismisses the dialog.
 */
package app.ui.dialog2;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;

public final class WelcomeGemsConfirmListener implements View.OnClickListener {
    /**
     * Dialog this handler closes, fixed at construction.
     */
    public final TaskRewardDialog dialog;

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_welcome_gems_cc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        // Tab 1 separates this handler's report from the close handler's, which sends the same
        // code with tab 2.
        baseTrackData.tab = String.valueOf(1);
        RequestHelper.reportEvent(baseTrackData);
        appCompatDialog.dismiss();
    }

    public WelcomeGemsConfirmListener(TaskRewardDialog taskRewardDialog) {
        this.dialog = taskRewardDialog;
    }
}
