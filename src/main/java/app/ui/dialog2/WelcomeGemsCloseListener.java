/*
 * Click handler for a TaskRewardDialog button that reports the c000_welcome_gems_cc event with tab
 * 2 and then dismisses the dialog.
 */
package app.ui.dialog2;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;

public final class WelcomeGemsCloseListener implements View.OnClickListener {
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
        // Tab 2 tells this button apart from the confirm handler, which sends the same code with
        // tab 1.
        baseTrackData.tab = String.valueOf(2);
        RequestHelper.reportEvent(baseTrackData);
        appCompatDialog.dismiss();
    }

    public WelcomeGemsCloseListener(TaskRewardDialog taskRewardDialog) {
        this.dialog = taskRewardDialog;
    }
}
